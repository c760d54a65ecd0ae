package teltavel;

import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;
import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services
{

  static prov_Logger sc;

  public QueryResponse ofioutlist(Connection c, Hashtable ht)
  {
    QueryResponse qr = null;
    String level = null;
    String title = null;
    String sqltxt = null;
    String[] par = new String[] { "pars" };
    String curid = null;
    String bd = null, ed = null;
    try {
    	
      if (par != null) {
        for (int i = 0; i < par.length; i++) {
          if (ht.get(par[i]) == null) {
            throw new Exception("empty_parameter");
          }
        }
      }
      
      String in_pars = (String)ht.get("pars");
      String levelcolname = (String)ht.get("level");
      if(levelcolname == null) {
     	 level="1"; levelcolname = "1;"+ ht.get("colname");
      }
	  
      in_pars = (String)ht.get("pars");
      String[] sa = in_pars.split(";");
      try {
         level = levelcolname.split(";")[0];
      }
      catch(Exception e) {
    	  level = "1"; levelcolname = "1;"+ ht.get("colname");
      }
      // 0 = csak egyoldali, 1 = összepárosított, 2 = minden (OFI_OC)
      String colname;
      try {
    	 colname = levelcolname.split(";")[1]; 
      }
      catch(Exception e) {
       colname = "1"; 	  
      }
      
      if (level == null) {
        level = "1";
      }

      if (sa == null) {
        throw new Exception("empty_parameter");
      }
      
      if (sa.length < 2) {
        throw new Exception("empty_parameter");
      } else {
        bd = sa[0]; ed = sa[1];
      }

      if ((bd == null) || (ed == null)) {
        throw new Exception("empty_parameter");
      }
      
      ht.put("bd",quoteLiteral(bd));ht.put("ed",quoteLiteral(ed));ht.put("level",quoteLiteral(levelcolname));
      ht.put("datecol", colname.compareTo("3")==0?"D_F":colname.compareTo("2")==0?"D_K":"D_T");
      
      ht.put("colname",quoteLiteral(colname));
      
      if (ht.get("tag10") == null) {
    	  ht.put("tag10","");
      }
      
      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_ofioutlist;"+ level);
      
      // 4-character levels: the positions stand for ORD_OHC, UMA_SSKF, UMA_SLKF and STO_MH, '1' marks a linked document type
      if(level.compareTo("1") == 0) {
    	// Every document type
    	  Hashtable parht = new Hashtable();
    	  parht.put("lang", ht.get("lang"));
    		parht.put("search_name", "ofiout_list%");
        ht.put("ofiout_list_everydoc", "Document");
        Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
        ht.putAll((Hashtable)par_langht.get("langht"));
        ht.put("colname","_1_1");
        ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_BH IS NULL OR ID_BH IN "+
        "(SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd}"+
        " 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
        "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
        "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));
	    
        if (colname.compareTo("0")==0) {
          ht.put("colname_where" ," AND ((ID_BI IS NULL AND ID_MI IS NOT NULL) OR (ID_BI IS NOT NULL AND ID_MI IS NULL)) " );
          ht.put("colname_title",ht.get("ofiout_list_missconnect" ));
        } else if (colname.compareTo("1")==0) {
          ht.put("colname_where" ," AND (ID_BI IS NOT  NULL AND ID_MI IS NOT NULL) " );
          ht.put("colname_title",ht.get("ofiout_list_readyconnect"));
        } else if (colname.compareTo("2")==0) {
          ht.put("colname_where" ,"" );
          ht.put("colname_title",ht.get("ofiout_list_connect" ));
        }
          title="ofiingetconnect_frm_document";
        sqltxt = "SELECT '{level};{colname}#{bd};{ed};' AS ID,"+
        "'{ofiout_list_everydoc}'||': '||'{colname_title}' AS TITLE, "+ 
        "COUNT(ID) AS ofiout_list_count "+
        "FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colname}%' {colname_where} {timeperiod_where} "+
        "GROUP BY 1,2" ;
      } else if(level.compareTo("10") == 0) {
    	// Megrendelés
        String id = (String)sa[2];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype0";
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(S.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TAG3,"+
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,S_NE AS umaslkf_frm_slkf_s_ne, "+
        "S_AF AS umaslkf_frm_slkf_s_af, S_BR AS umaslkf_frm_slkf_s_br,"+
        "CUR.{lang} AS umaslkf_frm_slkf_pz_id,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TITLE,to_char(S.DOR,'{dateformat}') AS date_order, CASE WHEN S.DR IS NULL THEN CAST('' AS VARCHAR) ELSE to_char(S.DR,'{dateformat}') END AS date_receipt,to_char(S.MD,'{dateformat}') AS umaslkf_frm_slkf_md "+
        " FROM (SELECT * FROM {session_schema}.ORD_OHC WHERE ID={id}) S"+
        " LEFT JOIN (SELECT MAX(ID_PCUR) AS ID_PCUR,ID_REF FROM {session_schema}.ORD_CNDO WHERE ID_REF={id} AND IV=1 GROUP BY 2) CND ON CND.ID_REF=S.ID"+
        " LEFT JOIN {session_schema}.ALL_REG CUR ON CUR.ID=CND.ID_PCUR"+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = S.SID_PO "+ 
        " LEFT JOIN {session_schema}.ALL_REG ST ON S.ST=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='ordstatus')"; 
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("11") == 0) {
      	// Szállítólevél
        String id = (String)sa[3];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype1";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umasskf_frm_sskf_st,S_NE AS umasskf_frm_sskf_s_ne, "+
        "S_AF AS umasskf_frm_sskf_s_af, S_BR AS umasskf_frm_sskf_s_br,"+
        "CUR.{lang} AS umasskf_frm_sskf_pz_id,"+
           
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
        "to_char(F.D_K,'{dateformat}') AS umasskf_frm_sskf_d_k,"+ 
        " to_char(F.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t,to_char(F.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
        "to_char(F.MD,'{dateformat}') AS umasskf_frm_sskf_md, F.HV AS umasskf_frm_sskf_hv "+           
        " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID={id}) F " +
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
        " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID " +
        " LEFT JOIN {session_schema}.ALL_REG CUR ON F.PZ_ID=CUR.ID  " +
        " LEFT JOIN {session_schema}.ALL_REG ST ON F.ST=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umasskf_st')";
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("12") == 0) {
                //Számla
        String id = (String)sa[4];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype2";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS  TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS  NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
        "VP.N AS  stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,S_NE AS umaslkf_frm_slkf_s_ne,  "+
        "S_AF AS umaslkf_frm_slkf_s_af, S_BR AS umaslkf_frm_slkf_s_br,"+
        "CUR.{lang} AS  umaslkf_frm_slkf_pz_id,"+     
        " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
        "||CASE WHEN F.ID_SZ IS NULL THEN ''  ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
        "to_char(F.D_K,'{dateformat}') AS  umaslkf_frm_slkf_d_k,"+ 
        " to_char(F.D_T,'{dateformat}') AS  umaslkf_frm_slkf_d_t,to_char(F.D_F,'{dateformat}') AS  umaslkf_frm_slkf_d_f,"+
        "to_char(F.MD,'{dateformat}') AS umaslkf_frm_slkf_md, F.HV AS  umaslkf_frm_slkf_hv "+ 
        " FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID={id}) F  "+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
        " LEFT JOIN "+ 
        " {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "+
        " LEFT JOIN {session_schema}.ALL_REG "+ 
        " CUR ON F.PZ_ID=CUR.ID  "+
        " LEFT JOIN {session_schema}.ALL_REG ST ON CAST(F.ST AS  VARCHAR)=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE  IDC='umaslkf_st')";   
        sqltxt += " ORDER BY 2" ;
      }else if(level.compareTo("13") == 0) {
       		//Bevételezés
        String id = (String)sa[5];
        ht.put("id",numericId(id));
        title="ofigetconnect_frm_doctype3";  
  
        sqltxt ="SELECT  '{level};{colname}#{bd};{ed};'||CAST(S.ID AS VARCHAR) AS ID,"+
        "'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TAG3,"+
        "VP.N AS stkpartner_frm_name,ST.{lang} AS umaslkf_frm_slkf_st,"+
        "(SELECT SUM(-1*NET*PR) FROM {session_schema}.STO_MI WHERE ID_MH={id} AND IV=1) AS stostore_frm_headsum,"+
        " CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE CAST(S.NR AS VARCHAR) END AS TITLE,"+
        "to_char(S.MD,'{dateformat}') AS umaslkf_frm_slkf_md "+ 
        " FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID={id}) S "+
        " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = S.SID_CO "+
       " LEFT JOIN {session_schema}.ALL_REG ST ON S.IR=ST.O AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='storestatus')"; 
        sqltxt += " ORDER BY 2" ;
        
      } else if(level.compareTo("_1_1") == 0) {
      	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_BI IS NULL AND ID_MI IS NOT NULL) OR (ID_BI IS NOT NULL AND ID_MI IS NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_BI IS NOT  NULL AND ID_MI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
      ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_BH IS NULL OR ID_BH IN "+
      "(SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd}"+
      " 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
      "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
      "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));

      title="ofigetconnect_frm_doctype1";
      sqltxt = "SELECT '{level};{colname}#{bd};{ed};0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
             " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
             "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
             "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
             " FROM ("+
             "SELECT ID_MH,ID_BH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}"+
             ") O"+
             " LEFT JOIN ("+
             "SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF"+
             ") F ON F.ID=O.ID_BH"+
             " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
             " LEFT JOIN ("+
             "SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH"+
             ") S ON S.ID=O.ID_MH"+ 
             " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
             " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("__11") == 0) {
    	ht.put("colnametype",level);
          if (colname.compareTo("0")==0) {
              ht.put("colname_where" ," AND ((ID_DI IS NULL AND ID_MI IS NOT NULL) OR (ID_DI IS NOT NULL AND ID_MI IS NULL)) " );
            } else if (colname.compareTo("1")==0) {
              ht.put("colname_where" ," AND (ID_DI IS NOT  NULL AND ID_MI IS NOT NULL) " );
            } else if (colname.compareTo("2")==0) {
              ht.put("colname_where" ,"" );
            }
        ht.put("timeperiod_where",dbl_sqltxt.decoder(" AND ((ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF "+
        "WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND "+
        "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN "+
        "to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) ",ht,false));
      title="ofigetconnect_frm_doctype2";
      sqltxt = "SELECT '{level};{colname}#{bd};{ed};0;'||'0;'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
                     " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
                     "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
                     "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
                     " FROM ("+
                     "SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}"+
                     ") O"+
                     " LEFT JOIN ("+
                     "SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF"+
                     ") F ON F.ID=O.ID_DH"+
                     " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+
                     " LEFT JOIN ("+
                     "SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH"+
                     ") S ON S.ID=O.ID_MH"+ 
                     " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                     " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
      }else if(level.compareTo("1__1") == 0) {
    	  	ht.put("colnametype",level);
        	  if (colname.compareTo("0")==0) {
            	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_MI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_MI IS NULL)) " );
                } else if (colname.compareTo("1")==0) {
            	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_MI IS NOT NULL) " );
                } else if (colname.compareTo("2")==0) {
            	  	ht.put("colname_where" ,"" );
                }
            
            	  ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
            	  " AND ("+
            	  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	  " AND "+
            	  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	  ") ",ht,false));
            	  
    	  title="ofigetconnect_frm_doctype0";
		  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
		           " CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
		           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
		           "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				   " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
		           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) F ON F.ID=O.ID_OH"+
		           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+ 
		           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
		           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";

      }else if(level.compareTo("1_1_") == 0) {
  	  	ht.put("colnametype",level);
    	  if (colname.compareTo("0")==0) {
        	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_DI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_DI IS NULL)) " );
            } else if (colname.compareTo("1")==0) {
        	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_DI IS NOT NULL) " );
            } else if (colname.compareTo("2")==0) {
        	  	ht.put("colname_where" ,"" );
            }
            ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
            " AND ("+
             "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             " AND "+
             "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
            	") ",ht,false));
  	  
      title="ofigetconnect_frm_doctype0";
      
	  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+ 
	           "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS TITLE," +
	           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
	           " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
			   " FROM" +
			   " (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O" +
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) F ON F.ID=O.ID_DH"+
	           " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
	           " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) S ON S.ID=O.ID_OH" +
	           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
	           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1" ;
    }else if(level.compareTo("11__") == 0) {
    	ht.put("colnametype",level);
  	  if (colname.compareTo("0")==0) {
      	  	ht.put("colname_where" ," AND ((ID_OI IS NULL AND ID_BI IS NOT NULL) OR (ID_OI IS NOT NULL AND ID_BI IS NULL)) " );
          } else if (colname.compareTo("1")==0) {
      	  	ht.put("colname_where" ," AND (ID_OI IS NOT  NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
      	  	ht.put("colname_where" ,"" );
          }
      
         ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
         	  " AND ("+
             	  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             	  " AND "+
             	  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
             	 ") ",ht,false));
         
	  title="ofigetconnect_frm_doctype0";
	  if (ht.get("id") != null) {
	    ht.put("id",numericId(ht.get("id").toString()));
	  }
	  sqltxt = "SELECT  '{level};{colname}#{bd};{ed};'||CAST(F.ID AS VARCHAR) AS ID,"+
	           "'{tag0}' AS  TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,"+
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
	           "||CASE WHEN F.ID_SZ IS  NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TAG3,"+ 
	           "VP.N AS  stkpartner_frm_name,ST.{lang} AS umasskf_frm_sskf_st,S_NE AS umasskf_frm_sskf_s_ne,  "+
	           "S_AF AS umasskf_frm_sskf_s_af, S_BR AS umasskf_frm_sskf_s_br,"+
	           "CUR.{lang} AS  umasskf_frm_sskf_pz_id,"+    
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
	           "||CASE WHEN F.ID_SZ IS NULL THEN ''  ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
	           "to_char(F.D_K,'{dateformat}') AS  umasskf_frm_sskf_d_k,"+ 
	           " to_char(F.D_T,'{dateformat}') AS  umasskf_frm_sskf_d_t,"+
	           "to_char(F.D_F,'{dateformat}') AS  umasskf_frm_sskf_d_f,"+
	           "to_char(F.MD,'{dateformat}') AS umasskf_frm_sskf_md, F.HV AS  umasskf_frm_sskf_hv "+ 
	           " FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID={id}) F  "+
	           " LEFT JOIN {session_schema}.v_stk_partner_lst VP ON VP.SID = F.VP_SID"+
	           " LEFT JOIN  {session_schema}.UMA_SZG C ON C.ID = F.CS_ID "+ 
	           " LEFT JOIN {session_schema}.ALL_REG  CUR ON F.PZ_ID=CUR.ID  " +
	           " LEFT JOIN {session_schema}.ALL_REG ST ON CAST(F.ST AS  VARCHAR)=ST.IDC AND ST.ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE  IDC='umasskf_st') ORDER BY 2" ;
      
    	
      }else if(level.compareTo("_11_") == 0) {
    	  	ht.put("colnametype",level);
      	  if (colname.compareTo("0")==0) {
          	  	ht.put("colname_where" ," AND ((ID_DI IS NULL AND ID_BI IS NOT NULL) OR (ID_DI IS NOT NULL AND ID_BI IS NULL)) " );
              } else if (colname.compareTo("1")==0) {
          	  	ht.put("colname_where" ," AND (ID_DI IS NOT  NULL AND ID_BI IS NOT NULL) " );
              } else if (colname.compareTo("2")==0) {
          	  	ht.put("colname_where" ,"" );
              }
          
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
              " AND ("+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));
	  
	  title="ofigetconnect_frm_doctype1";
	  sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||'0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
	           " CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+ 
	           "CAST(S.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN S.ID_SZ IS NULL THEN '' ELSE CAST(S.ID_SZ AS VARCHAR) END AS TITLE,"+  
	           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+ 
	           " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
			   " FROM" +
			   " (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) F ON F.ID=O.ID_DH"+
	           " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+ 
	           " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ  FROM {session_schema}.UMA_SSKF) S ON S.ID=O.ID_BH"+ 
	           " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=S.CS_ID "+
	           " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
	           " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
      
    }else if(level.compareTo("111_") == 0) {
    	ht.put("colnametype",level);
      	  if (colname.compareTo("0")==0) {
          	  	ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
              } else if (colname.compareTo("1")==0) {
          	  	ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
              } else if (colname.compareTo("2")==0) {
          	  	ht.put("colname_where" ,"" );
              }
          
            	  ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));
		  title="ofigetconnect_frm_doctype0";
		 sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||'0;' AS ID,"+  
		           "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+  
		           "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
		           "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+ 
		           "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+  
	           	   " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				   " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+ 
                   " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
                   " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                   " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
                   " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                   " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH"+ 
                   " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                   " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
		  
    }else if(level.compareTo("11_1") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_BI IS NULL OR ID_MI IS NULL) AND (ID_OI IS NOT NULL OR ID_MI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_MI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||'0;'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+ 
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3, M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH" +
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+ 
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("1_11") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_MI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_DI IS NOT NULL OR ID_MI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_DI IS NOT NULL AND ID_MI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||'0;'||"+ 
    	         "CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	         " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                 " LEFT JOIN"+ 
                 " {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("_111") == 0) {
    	ht.put("colnametype",level);
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_MI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_MI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_MI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+ 
                  " AND ("+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype1";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||'0;'||CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)"+
    	         "||';'||CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||"+
    	         "CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+  
    	         "CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+ 
    	         "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	         "CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	         "CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	         " M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
				 " FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
                 " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
                 " LEFT JOIN "+
                 "(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
                 " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
                 " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
                 " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
                 " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
                 " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    }else if(level.compareTo("1111") == 0) {
    	ht.put("colnametype","____");
        if (colname.compareTo("0")==0) {
            ht.put("colname_where" ," AND ((ID_OI IS NULL OR ID_MI IS NULL OR ID_BI IS NULL OR ID_DI IS NULL) AND (ID_OI IS NOT NULL OR ID_MI IS NOT NULL OR ID_DI IS NOT NULL OR ID_BI IS NOT NULL)) " );
          } else if (colname.compareTo("1")==0) {
            ht.put("colname_where" ," AND (ID_OI IS NOT NULL AND ID_MI IS NOT NULL AND ID_DI IS NOT NULL AND ID_BI IS NOT NULL) " );
          } else if (colname.compareTo("2")==0) {
            ht.put("colname_where" ,"" );
          }
              ht.put("timeperiod_where",dbl_sqltxt.decoder(""+
                  " AND ("+
                  "(ID_OH IS NULL OR ID_OH IN (SELECT ID FROM {session_schema}.ORD_OHC WHERE DOR BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_MH IS NULL OR ID_MH IN (SELECT ID FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_DH IS NULL OR ID_DH IN (SELECT ID FROM {session_schema}.UMA_SLKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  " AND "+
                  "(ID_BH IS NULL OR ID_BH IN (SELECT ID FROM {session_schema}.UMA_SSKF WHERE D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')))"+
                  ") ",ht,false));    
    	title="ofigetconnect_frm_doctype0";
    	sqltxt = "SELECT '{level};{colname}#{bd};{ed};'||"+
    	"CAST(CASE WHEN O.ID_OH IS NULL THEN 0 ELSE O.ID_OH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_BH IS NULL THEN 0 ELSE O.ID_BH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_DH IS NULL THEN 0 ELSE O.ID_DH END AS VARCHAR)||';'||"+
    	"CAST(CASE WHEN O.ID_MH IS NULL THEN 0 ELSE O.ID_MH END AS VARCHAR)||';' AS ID,"+
    	"CAST(ORD.NR_Y AS VARCHAR)||'/'||ORD.NR_C||'/'"+
    	"||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END AS TITLE,"+ 
    	"CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+  
    	"CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"+
    	"||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+
    	"CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"+
    	"||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
    	"CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"+
    	"||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END AS ofigetconnect_frm_doctype3,"+
    	" M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name,O.NET AS multielem_frm_netto,Q.{lang} AS stkmatter_mfrm_me/*,to_char(O.MD,'{timeformat}') AS ofiout_list_md*/"+
    	" FROM (SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '{colnametype}%' {colname_where} {timeperiod_where}) O"+
    	" LEFT JOIN "+
    	"(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"+
    	" LEFT JOIN "+
    	"(SELECT ID,EV,CS_ID,ID_SZ FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "+
    	" LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "+
    	" LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"+
    	" LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "+ 
    	" LEFT JOIN (SELECT ID,NR_Y,NR_C,NR FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"+
    	" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"+
    	" LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME ORDER BY 1";
    	
      }
      if(sqltxt != null)
      {
        qr = get_table(c, ht, sqltxt, title, null);
        if(v_tvp != null) qr.addElement("v_tvp",v_tvp); 
      }
    } catch (Exception e) {
      sc.log("ofioutlist error", e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    }return qr;
  }

  private static String quoteLiteral(String s) {
    return s == null ? null : s.replace("'", "''");
  }

  private static String numericId(String s) {
    return String.valueOf(Long.parseLong(s.trim()));
  }
}
