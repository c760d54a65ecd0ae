package dblayer;

import java.util.Hashtable;

import javax.servlet.ServletContext;

import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

/**
 * Holds SQL statement templates as constants and the helpers that fill their
 * {placeholder} parts from a table of values, escaping the results and replacing
 * timestamp expressions whose values are empty or date-zero with null.
 */
public class dbl_sqltxt {

	public static final String STK_MOD_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET HUN='{name}',GER='{name}',ENG='{name}',ROM='{name}',UKR='{name}',SLK='{name}',O={priority}, ID_UM = {session_userid}, MD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MATTERCODECAT_GETSAME="SELECT CAST(COUNT(O) AS VARCHAR) AS c FROM {session_schema}.ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND ID<>{id} AND {lang}='{name}'";
	public static final String STK_ARCHIVE_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET IV=0, ID_UD = {session_userid}, XD = TO_TIMESTAMP('{systemdate}', '{timeformat}') WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_DEARCHIVE_MATTERCODECAT="UPDATE {session_schema}.ALL_REG SET IV=1, ID_UD = NULL, XD = NULL WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MOD_MATTERCODECAT_PRIORITY_FORID="UPDATE {session_schema}.ALL_REG SET O={priority}  WHERE ID={id} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_MOD_MATTERCODECAT_PRIORITY_FORLT="UPDATE {session_schema}.ALL_REG SET O={orig_priority}  WHERE ID<>{id} AND O={priority} AND ID_DIC={cikkcsopkat_id}";
	public static final String STK_GETMATTERCODECAT_COMBO="SELECT SUBSTRING(IDC,1,1) AS id,SUBSTRING(IDC,1,1)||' ('||{lang}||')' AS name,CAST(ID AS VARCHAR) AS sid,O AS msg_priority FROM ALL_REG WHERE ID_DIC={cikkcsopkat_id} AND {lang}<>'' AND IV=1 ORDER BY O,{lang}";
	public static final String STK_GETMATTERCODE_FORIDEX="SELECT N as cikkszam FROM STK_MCD WHERE ID={next_cikkszam_index}";
	public static final String STK_GET_MATTER_ISTOREABLE = "SELECT CAST(COUNT(ID) AS VARCHAR) AS isstoreable FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1 AND SID_E={sid_matter}";
			
	public static final String STK_GETPREV_ENTITY="SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = (SELECT MAX(SID) FROM {session_schema}.{tablename} WHERE SID<{sid})"; 
	public static final String STK_GETNEXT_ENTITY="SELECT CAST (SID AS VARCHAR) AS SID ,CAST (ID AS VARCHAR) ID,N AS name,to_char(MD,'{timeformat}') AS md FROM {session_schema}.{tablename} WHERE SID = (SELECT MIN(SID) FROM {session_schema}.{tablename} WHERE SID>{sid})"; 
	public static final String STK_GET_MATTERID_FROMSID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}";
	
	
	public static final String LAW_SEARCH_LANGNAMES="SELECT LN.NAME AS ID, LN.NAME AS TITLE,LN.{lang}  AS umaszg_frm_szg_dc FROM {session_schema}.ALL_LN LN WHERE LN.{lang} ILIKE '%{name}%' ORDER BY LN.{lang}"; 
	public static final String STK_MATTERWEIGHT_LIST="SELECT CAST(A.ID AS VARCHAR) AS id ,M.N AS TITLE,CAST(A.NET AS VARCHAR) AS netto,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PACK A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM JOIN {session_schema}.v_stk_matter_lst M ON M.SID=A.SID_PCK WHERE A.IV = 1 AND A.SID_M={mattersid}";
	public static final String STK_PACK_LIST="SELECT CAST(A.ID AS VARCHAR) AS id ,CAST(A.SID_M AS VARCHAR) AS sid_matter ,CAST(A.SID_PCK AS VARCHAR) AS sid_pack ,A.CMT AS msg_note_hdr ,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr ,CAST(A.NET AS VARCHAR) AS netto , U.N AS msg_userlastmod_hdr FROM {session_schema}.STK_PACK A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM WHERE A.IV = 1";
	public static final String STK_GET_USERDATA="SELECT u.n as username,u.cmt as note,CAST(u.iforb AS VARCHAR) as isforbidden,p.n as personname from law_u u join stk_p p on p.sid=u.id_p and p.iv=1 WHERE U.ID={user_id}";
	public static final String GET_USER_FUNC="SELECT fn as funcname FROM sta_stat  WHERE nu LIKE '{username}'";
	

  public static String decoder(final String sqltxt,final Hashtable ht) {
    return decoder(sqltxt,ht,true);
  }

  public static String decoder(final String sqltxt,final Hashtable ht,boolean istransform) {
    StringBuffer sb=null;
    prov_Logger sc=null;
    try {
      if (prov_Servlet.sqldebug)
        prov_Logger.log("decoder in: "+sqltxt);
      if (ht.get("session_schema")==null) {
        if (prov_Servlet.sqldebug)
          prov_Logger.log("session_schema missing: "+sqltxt);
        ht.put("session_schema",prov_Servlet.session_schema);
      }
      sb=ReplaceTimeStampToNull(sqltxt,ht);
      String lang=(String)ht.get("lang");
      if(lang!=null && prov_Servlet.dfht!=null && prov_Servlet.tfht!=null && prov_Servlet.dfht.get(lang)!=null) {
          ht.put("dateformat",prov_Servlet.dfht.get(lang));  
          ht.put("timeformat",prov_Servlet.tfht.get(lang));  
      }
      int start,end,i=0;
      String value;
      if (sb!=null)
        while ((start=sb.indexOf("{",i))>=0) {
          if ((end=sb.indexOf("}",start))>=0) {
            value=null;
            try {
              if(ht.get(sb.substring(start+1,end)) instanceof String)
                value=(String)ht.get(sb.substring(start+1,end));
              else if(ht.get(sb.substring(start+1,end)) instanceof Number) {
                 value=ht.get(sb.substring(start+1,end)).toString();
              }
              else if(ht.get(sb.substring(start+1,end))!=null) {
                   prov_Logger.log("Rossz tipus: "+ht.get(sb.substring(start+1,end)).getClass()+" "+sb.substring(start+1,end)+" in : "+sqltxt);
                   return(null);
              }
            }
             catch (Exception e) {
              prov_Logger.log("decoder error: ",e);
              prov_Logger.log("start="+start+" end="+end);
              prov_Logger.log("sb="+sb);
              prov_Logger.log("ht.get(sb.substring(start + 1, end)="+ht.get(sb.substring(start + 1, end)));
              prov_Logger.log("ht.get(sb.substring(start + 1, end)="+ht.get(sb.substring(start + 1, end)).getClass());
              prov_Logger.log("ht="+ht);
            }
            if (value==null) {
              prov_Logger.log("ht"+ht);
              prov_Logger.log("Decoder: Missing parameter: "+sb.substring(start+1,end)+" in : "+sqltxt);
              prov_Logger.log("ht="+ht);
              return(null);
            }
            else {
              if(istransform)value=transform(value);
              sb.replace(start,end+1,value);
              i=start+value.length();
            }
          }
          else {
            prov_Logger.log("Decoder: Missing } ");
            return(null);
          }
        }
    } catch (Exception e) {
		if(sc!=null) prov_Logger.log("Exception at decoder: ",e);
		return(null);
	}
    // the timestamp pass already logged why it failed
    if (sb==null)
      return(null);
    if (prov_Servlet.sqldebug)
      if (sb.length()<10000)
        prov_Logger.log("decoder out:"+sb);
      else
        prov_Logger.log("decoder out:"+sb.substring(0,9999));
    return (new String(sb));
  }
  
  public static String transform(String str) {
   
  	String ret=str.replaceAll("\\\\","\\\\\\\\");
  	ret=ret.replaceAll("'","''");
  	return ret;
  }

  public static StringBuffer ReplaceTimeStampToNull(final String sqltxt,final Hashtable ht) {
    final String searchStr = new String("to_timestamp");
    final String expClose = new String(")");
    final String newStr = new String("null");
    final String nullValue = new String("");
    final String nullValue2 = new String("null");
    final String nullValue3 = new String("0001-01-01"); //empty date postgres 
    final String nullValue4 = new String("0001.01.01"); //empty date postgres 
    final String nullValue5 = new String("01-01-0001"); //empty date postgres 
    final String nullValue6 = new String("01.01.0001"); //empty date postgres 
    final String pre = new String("{");
    final String post = new String("}");
    StringBuffer sb = null;
    int start,end,i=0;
    ServletContext sc=null;
    try {
      sc = prov_Connection.getInstance(null).getSc();
      sb = new StringBuffer(sqltxt);
      while ( (start=sb.indexOf(searchStr,i)) >=0) {
        if ( (end=sb.indexOf(expClose,start))>=0) {
          String exp = sb.substring(start,end);
          String dataname = getSubString(exp,pre,post);
          if (dataname==null)
            return(sb);
          if (!ht.containsKey(dataname)) {
            sc.log("ReplaceTimeStampToNull: Missing parameter: "+dataname+" in : "+sqltxt);
            return(null);
          }
          if ( ( (String)ht.get(dataname)).compareTo(nullValue) == 0) {
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();
          }
          else if ( ( (String)ht.get(dataname)).compareToIgnoreCase(nullValue2) == 0) {
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue3)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue4)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue5)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else if(((String)ht.get(dataname)).startsWith(nullValue6)){
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();          	
          }
          else  {
             i=start+exp.length();
          }
        }
        else {
          sc.log("ReplaceTimeStampToNull: Missing ) ");
          return(null);
        }
      }
      return(sb);
    } catch (Exception e) {
		if(sc!=null) sc.log("ReplaceTimeStampToNull: ",e);
		return(null);
	}
  }
  
/**
* A kezdő és befejező jelek közötti datatname-et adija meg Stringként
*
*/
  public static String getSubString(String exp, String pre, String post) {
    int start = exp.indexOf(pre);
    int end = exp.indexOf(post);
    if ( (start >= 0) && (end >= 0))
      return (exp.substring(start + pre.length(), end));
    else
      return (null);
  }


  
}
