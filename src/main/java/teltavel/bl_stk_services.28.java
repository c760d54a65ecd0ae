package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services
{

    static prov_Logger sc;

  
    public QueryResponse drop_stk_pgr_attr(Connection c,Hashtable ht)
    {

        String sqltxt_data="UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";

        String sqltxt1="UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND ID_A = {attrid}";

        String sqltxt3="UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND ID_A = {attrid}";


        String[] params={"attrid","attr_lastmd" };

        return this.drop_stk_group_attr(c,ht,  sqltxt_data,
            sqltxt1,  sqltxt3,   null,  null  ,  params);

}



    public QueryResponse mod_stk_pgroup(Connection c,Hashtable ht)
    {
       String sqltxt_regid="SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_PGR A WHERE A.IV = 1 AND A.ID = {groupid}";

        ht.put("regid",getregid(c,ht,  sqltxt_regid));

       String sqltxt_data="UPDATE {session_schema}.STK_PGR SET ID_REG = {idreg},"
                +"IP = 1,"
                +"CMT = '{note}',"
                +"ICON = '{icon}',"
                +"ID_UM = {session_userid},"
                +"MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";

               String[] params={"groupid","group_lastmd","name", "note", "icon" };

        return this.mod_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_partnergroup", params,"_partnergroup" );
    }


    public QueryResponse mod_stk_pgr_attr(Connection c,Hashtable ht)
    {
               String sqltxt_regid="SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_PGR_A A WHERE A.IV = 1 AND A.ID = {attrid}";

               ht.put("regid",getregid(c,ht,  sqltxt_regid));

       String sqltxt_data="UPDATE {session_schema}.STK_PGR_A SET ID_REG = {idreg},"
                +"ID_G = {groupid},"
                +"V_FN='{validfn}',V_FN_P='{validfnp}', "
                +"CMT = '{note}',"
                +"TY = {attrtype},"
                +"ICON = '{icon}',"
                +"ID_UM = {session_userid},"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IAD = {isaddress} WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";

               String[] params={"attrid","attr_lastmd","groupid","name", "note", "icon", "attrtype", "isaddress" };

        return this.mod_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_pgroupattr", params,"_partnerattr" );

    }

    public  QueryResponse new_stk_pgroup(Connection c,Hashtable ht)
    {
       String sqltxt_data="INSERT INTO {session_schema}.STK_PGR (ID,ID_REG,IP,CMT,ICON,"
                +"ID_U,ID_UM,ID_UD,ED,"
                +"MD,XD,IV) VALUES (GEN_ID({session_schema}.S_STK_PGR),"
                +"{idreg},"
                +"1,"
                +"'{note}',"
                +"'{icon}',"
                +"{session_userid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1)";
       String[] params={"name", "note", "icon" };

        return this.new_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_partnergroup", params,"_partnergroup");
    }

    // Returns the "idreg" column of the first row of the query, or "-1" when there is none.
    public String getregid(Connection c,Hashtable ht,String sqltxt){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));

              Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
              if (out_ht==null){
                  return "-1";
              }
              String regid = (String) out_ht.get("idreg");
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "-1";
              }
        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "-1";
        }
    }

public static String getreglabel_fromdicidorder(Connection c,Hashtable ht,String id_dic, String sorrend){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));
                   ht.put("id_dic",id_dic);
                   ht.put("sorrend",sorrend);

              String sqltxt="SELECT {lang} FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC={id_dic} AND O={sorrend}";
              ResultSet res=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
              if (res==null){
                  return "";
              }
              if (res.next()==false)
              {
                  return "";
              }

              String regid = res.getString(1);
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "";
              }


        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "";
        }
}

public static String getreglabel_fromregid(Connection c,Hashtable ht,String id_reg){
        try
        {
                   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String) ht.get("session_sessionid"));
                   ht.put("id_reg",id_reg);

              String sqltxt="SELECT {lang} FROM {session_schema}.ALL_REG WHERE IV=1 AND ID={id_reg}";
              ResultSet res=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
              if (res==null){
                  return "";
              }
              if (res.next()==false)
              {
                  return "";
              }

              String regid = res.getString(1);
              if (regid!=null)
              {
                 return regid;
              }
              else
              {
                  return "";
              }


        }
        catch (Exception e)
        {
           sc.log("getdata error:",e);
           return "";
        }
}


public static QueryResponse new_stk_pgr_attr(Connection c, Hashtable ht)
{

       String sqltxt_data="INSERT INTO {session_schema}.STK_PGR_A (ID,ID_REG,ID_G,V_FN,V_FN_P,IC,CMT,"
                +"IP,TY,PRI,"
                +"ICON,"
                +"ID_U,ID_UM,ID_UD,"
                +"ED,"
                +"MD,XD,IV,TN,NN,IDN,IAD) VALUES (GEN_ID({session_schema}.S_STK_PGR_A),"
                +"{idreg},"
                +"{groupid},'{validfn}','{validfnp}',0,'{note}',1,{attrtype},9,'{icon}',"
                +"{session_userid},{session_userid},NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,1,'{typename}',NULL,NULL,{isaddress})";

       String[] params={"groupid","name", "note", "icon", "attrtype", "isaddress" };

        return new_stk_group_attr(c,ht,  sqltxt_data,
            "name_of_pgroupattr", params,"_partnerattr" );


  }


    public QueryResponse stk_pgrattachpartner(Connection c,Hashtable ht)
    {
               String sqltxt="INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E)"
                +" VALUES (GEN_ID({session_schema}.S_STK_PGR_I),"
                +"{groupid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1,"
                +"{entityid})";
        return this.stk_grattachentity(c,ht,sqltxt);
    }


    public QueryResponse stk_pgrdeattachpartner(Connection c,Hashtable ht)
    {

        String sqltxt_data="UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";

        String sqltxt1="UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND SID_E={entityid} AND ID_A IN "
                +"(SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";

        String sqltxt_2="UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV = 1 AND SID_E={entityid} AND ID_A IN "
                +"(SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)";

        return this.stk_grdeattachentity(c,ht,  sqltxt_data,
            sqltxt1,  sqltxt_2);

    }




    public QueryResponse stk_partnerattachnogroup(Connection c,Hashtable ht)
    {
               String sqltxt="INSERT INTO {session_schema}.STK_PNGR (ID,ID_U,ID_UD,ED,XD,IV,SID_E)"
                +" VALUES ({nogroupid},"
                +"{session_userid},"
                +"NULL,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"NULL,"
                +"1,"
                +"{entityid})";
        return this.stk_entityattachnogroup(c,ht,sqltxt);
    }

    public QueryResponse stk_pgrgetattrdata(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.IAD AS IAD,A.TN AS typename,"
                 +"A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,DIC.{lang} AS dictname "
                 +"FROM {session_schema}.STK_PGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "
                 +"JOIN {session_schema}.ALL_DIC DIC ON A.V_FN_P=DIC.IDC WHERE A.IV = 1 AND A.ID = {attrid} "
                 +"AND (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL') UNION "
                 +"SELECT A.ID AS ID,B.{lang} AS NAME,A.ID_G AS ID_G,A.CMT AS CMT,A.TY AS TY,A.ICON AS ICON,A.IAD AS IAD,A.TN AS typename,"
                 +"A.V_FN AS attr_validfn,A.V_FN_P AS attr_validfnp,'' AS dictname "
                 +"FROM {session_schema}.STK_PGR_A A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "
                 +"WHERE A.IV = 1 AND A.ID = {attrid} "
                 +"AND NOT (A.V_FN_P IS NOT NULL AND A.V_FN_P<>'' AND A.V_FN_P<>'NULL')";

                return this.stk_grgetattrdata(c,ht,  sqltxt,  "partner");
    }

    public QueryResponse stk_pgrgetattrlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1  FROM {session_schema}.STK_PGR_A A,{session_schema}.ALL_REG B WHERE A.IV = 1 "
                 +"AND A.ID_REG=B.ID AND A.IV=1 AND A.ID_G={groupid} ORDER BY 2,1";
                return this.stk_grgetattrlist(c,ht,  sqltxt,  "stkpgrattr_frm_name");
    }

    public QueryResponse stk_pgrgetgroupdata(Connection c,Hashtable ht)
    {
           String sqltxt="SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}";

                return this.stk_grgetgroupdata(c,ht,  sqltxt);
    }



    public QueryResponse stk_pgrgetnogrouplist(Connection c,Hashtable ht)
    {
       String sqltxt="SELECT CAST(B.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME FROM {session_schema}.STK_P A JOIN {session_schema}.STK_PNGR B ON A.SID=B.SID_E "
                +"WHERE A.IV=1 AND B.IV=1";
                return this.stk_grgetnogrouplist(c,ht,  sqltxt,  "stkpartner_frm_name");
    }



public QueryResponse stk_pgrgettree(Connection c,Hashtable ht)
{

        String sqltxt="(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,"
                     +"'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='name_of_partnergroup') UNION "
                     +"(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"B.{lang} AS TITLE,A.ICON AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.STK_PGR A,{session_schema}.ALL_REG B WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2) UNION "
                     +"(SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,"
                     +"CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.STK_PGR_I A, {session_schema}.STK_P B"
                     +" WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) ORDER BY 1,3,2";
        return this.stk_grgettree(c,ht,  sqltxt);

}

    public QueryResponse stk_pgrotherpartnerlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.SID AS VARCHAR) AS ID,A.N||CASE WHEN B.N IS NULL THEN '' ELSE ' ( '||B.N||' )' END AS TITLE,"
                +"A.CMT AS stkpartner_frm_note_hdr,A.IC AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0"
                +" FROM (SELECT * FROM {session_schema}.STK_P A WHERE A.IV=1 AND A.SID NOT IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={groupid})"
                +" AND ( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={filter})))) A"
                +" LEFT JOIN {session_schema}.STK_P B ON A.SID_P=B.SID AND B.IV=1 ORDER BY 2,1";
        return this.stk_grotherentitylist(c,ht,  sqltxt,  "stkpgr_frm_othername_hdr");
    }

    public QueryResponse stk_pgrregroup(Connection c,Hashtable ht)
    {
        String sqltxt="UPDATE {session_schema}.STK_PNGR SET ID_UD = {session_userid},"
                +"ID_UM = {session_userid},"
                +"XD = to_timestamp('{systemdate}','{timeformat}'),"
                +"MD = to_timestamp('{systemdate}','{timeformat}'),"
                +"IV = 0 WHERE IV=1 AND ID={nogroupid}";

        return this.stk_grregroup(c,ht,  sqltxt);
    }


public QueryResponse stk_dictgettree(Connection c,Hashtable ht)
{

        String sqltxt="(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,"
                     +"'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_LN A WHERE A.NAME='stkdict_frm_categories') UNION "
                     +"(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"A.{lang} AS TITLE,'dict' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IP=1)/* UNION "
                     +"(SELECT 'C'||CAST(A.ID_DIC AS VARCHAR) AS PID,'E'||CAST(A.ID AS VARCHAR) AS ID,"
                     +"A.{lang} AS TITLE,'prop' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1"
                     +" FROM {session_schema}.ALL_REG A WHERE A.IV=1 AND A.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IP=1))*/ ORDER BY 1,3,2";



        return this.stk_grgettree(c,ht,  sqltxt);

}

    public QueryResponse stk_dictelemlist(Connection c,Hashtable ht)
    {
        String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,'prop' AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0,"
                +"CAST(A.IP AS VARCHAR) AS TAG1  FROM {session_schema}.ALL_REG A WHERE A.IV = 1 "
                 +"AND A.ID_DIC={groupid} ORDER BY 2,1";
                return this.stk_grgetattrlist(c,ht,  sqltxt,  "stkdict_frm_reg");
    }

public static QueryResponse new_stk_dict(Connection c, Hashtable ht)
{

        if(ht.get("name_hun")==null){
            ht.put("name_hun",ht.get("name"));
        }
        if(ht.get("name_rom")==null){
            ht.put("name_rom",ht.get("name"));
        }
        if(ht.get("name_slk")==null){
            ht.put("name_slk",ht.get("name"));
        }
        if(ht.get("name_eng")==null){
            ht.put("name_eng",ht.get("name"));
        }
        if(ht.get("name_ukr")==null){
            ht.put("name_ukr",ht.get("name"));
        }
        if(ht.get("name_ger")==null){
            ht.put("name_ger",ht.get("name"));
        }

       String sqltxt_data="INSERT INTO {session_schema}.ALL_DIC (ID,HUN,ENG,GER,CMT,IP,IA,ED,MD,ID_U,ID_UM,IV,XD,ID_UD,IDC,UKR,ROM,SLK)"
                +" VALUES (GEN_ID({session_schema}.S_ALL_DIC),"
                + "'{name_hun}',"
                + "'{name_eng}',"
                + "'{name_ger}',"
                + "'{note}',"
                + "1,1,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"{session_userid},{session_userid},1,NULL,NULL,"
                +"'{idc}',"
                + "'{name_ukr}',"
                + "'{name_rom}',"
                + "'{name_slk}')";
               String[] params={"name_hun","name_eng","name_ger","note","idc" };


        return new_row(c, ht, sqltxt_data, params);

}

public static QueryResponse new_stk_dictreg(Connection c, Hashtable ht)
{
     if(ht.get("name_hun")==null){
            ht.put("name_hun",ht.get("name"));
        }
        if(ht.get("name_rom")==null){
            ht.put("name_rom",ht.get("name"));
        }
        if(ht.get("name_slk")==null){
            ht.put("name_slk",ht.get("name"));
        }
        if(ht.get("name_eng")==null){
            ht.put("name_eng",ht.get("name"));
        }
        if(ht.get("name_ukr")==null){
            ht.put("name_ukr",ht.get("name"));
        }
        if(ht.get("name_ger")==null){
            ht.put("name_ger",ht.get("name"));
        }

               String sqltxt_data="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,IP,ED,MD,ID_U,ID_UM,IV,XD,ID_UD,IDC,O,UKR,ROM,SLK)"
                +" VALUES (GEN_ID({session_schema}.S_ALL_REG),{groupid},"
                + "'{name_hun}',"
                + "'{name_eng}',"
                + "'{name_ger}',"
                +"1,"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"to_timestamp('{systemdate}','{timeformat}'),"
                +"{session_userid},{session_userid},1,NULL,NULL,"
                +"SUBSTRING('GEN_ID({session_schema}.S_ALL_REG)_{idc}',1,60),GEN_ID({session_schema}.S_ALL_REG),"
                + "'{name_ukr}',"
                + "'{name_rom}',"
                + "'{name_slk}')";
               String[] params={"name_hun","name_eng","name_ger","idc","groupid" };


        return new_row(c, ht, sqltxt_data, params);
}

// Runs the insert in its own transaction after checking that every listed parameter is present;
// the generated id is returned as "newid".
public static QueryResponse new_row(Connection c, Hashtable ht, String sqltxt, String[] pars)
{
        QueryResponse qr=new QueryResponse();
        String out_newid=null;
        try
        {
            if (pars==null){
                throw new Exception("empty_parameter");
            }
            int len=pars.length;
            for (int i=0;i<len;i++){
                if (ht.get(pars[i])==null){
                    throw new Exception("empty_parameter");
                }
            }

            String systemdate=getsysdate((String) ht.get("lang"));
            if (systemdate==null){
                systemdate=new String("NOW()");
            }
            ht.put("systemdate",systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
            if (ret==-1L){
                throw new Exception("msg_dbopfailed");
            }
            out_newid=String.valueOf(ret);
            qr.addElement("newid",out_newid);
            c.commit();
        }
        catch (Exception e)
        {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try
            {
                c.rollback();
            }
            catch (Exception e1)
            {
            }
        }
        return qr;
}

}
