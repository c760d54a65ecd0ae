package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {
    static prov_Logger sc;
    
    public QueryResponse mod_storestockdata_formake(Connection c, Hashtable ht){
   
        
        QueryResponse qr=new QueryResponse();
        String type=null;
        String elemid=null;
        String netto=null;
        String packnetto=null;
        String id_mh = "-1";
        String md="";
        String store_id=null;
        String raktarbizjel=null;
        bl_sto_services stosrv=new bl_sto_services();
        try
        {
            type = (String)ht.get("type");
            elemid=(String)ht.get("id");
            md=(String)ht.get("md");
            id_mh = (String) ht.get("head_id");//stored storemove headid
            String id_gyartas=(String)ht.get("id_gyartas");
            ht.put("multihead_frm_id",id_mh);
            ht.put("id_storemove",id_mh);
            ht.put("multielem_frm_id",elemid);
            ht.put("multihead_frm_date",md);
            netto=(String)ht.get("netto");
            packnetto=(String)ht.get("packnetto");
            String matter_sid=(String)ht.get("matter_sid");
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);                                  
            sc.log("ht="+ht);
            ht.put("matter_sid",matter_sid);//szükség SQL-ek miatt
            if (!matter_sid.equals("") && !matter_sid.equals("NULL"))
            {
                Hashtable matter_ht=new  Hashtable();
                storeSessionParam(ht,matter_ht);
                matter_ht.put("sid", matter_sid);
                String matter_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",matter_ht));
                ht.put("matter_id",matter_id);
            }
            ht.put("storemove_frm_note","");
            ht.put("note","");
            ht.put("multielem_frm_note","");
                        
            String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}",ht));
            if (!head_status.equals("0")) { throw new Exception("msg_mod_denied_stored"); }
            
            ht.put("multielem_frm_isusedup", "0");
            ht.put("sid", "-1");
            ht.put("elemid",elemid);
            String stockid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID_ST AS VARCHAR) AS ID FROM {session_schema}.STO_EST WHERE ID_MI={elemid}",ht));
            if (stockid==null || stockid.equals("")) throw new Exception("msg_missing_stockdata");
            ht.put("stockid",stockid);
            
            
                    qr= stosrv.dropelem_storemove_felhaszn(c, ht);
                    if (!qr.isSuccess()) {
                        return qr;
                    }
             
       
            ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
            ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht));
            ht.put("store_extended_cols_for_rowid", bl_sto_services.get_extended_cols_for_rowid(c, ht, ";;"));
            ht.put("isoccup","NULL");
            String rowid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ID|| ';;' ||CAST(COALESCE(multielem_frm_netto,0) AS VARCHAR)|| ';;' ||CAST(COALESCE(multielem_frm_packnetto,0) AS VARCHAR) AS ID FROM  ( SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' ||/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' || ';;' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id {store_extended_cols_for_rowid}  AS ID,A.NET AS multielem_frm_netto,D.NET  AS multielem_frm_packnetto FROM (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM  (SELECT * FROM {session_schema}.STO_ST  WHERE ID={stockid} AND IV=1 AND IPCK=0 ) G JOIN {session_schema}.STO_S S ON G.ID_S=S.ID JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID) C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B ON C.SID_M = B.SID JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  FROM  (SELECT *  FROM {session_schema}.STO_ST WHERE IV=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID={stockid})) L LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X ORDER BY 1",ht,false));//in case of modification we assign the lowest id_in keyvalue, to use the same items
           if (rowid==null || rowid.equals("")) throw new Exception("msg_missing_stockdata");
            String[] ids=rowid.split(";;");
            String[] outnets={netto};
            String[] packoutnets={packnetto};
            ht.put("matter_sid",ids[1]);
            ht.put("storemove_frm_outnets",outnets);
            ht.put("storemove_frm_outpacknets",packoutnets);
            ht.put("storemove_frm_store_id",ids[11]);
            ht.put("id", "-1");
            
            ht.put("ids", new String[]{rowid.replace(";;", ",")});
            
            sc.log("ht="+ht);
            qr= stosrv.newelem_storemove_felhaszn(c, ht);
            c.setAutoCommit(false);
            recalcTenylegesMennyiseg(c, ht, id_gyartas);
            c.commit();
            
        } catch (Exception e) {
            sc.log("error",e);
            try {
                c.rollback();
            } catch (SQLException ee) {
            }
            qr.setJavaMsg( (e.getMessage()!=null)?e.getMessage():e.toString() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public QueryResponse get_planneralapa_tables(Connection c, Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        
        DefaultTableModel dtm_matter=null;
        DefaultTableModel dtm_today=null;
        DefaultTableModel dtm_tomorrow=null;
        DefaultTableModel dtm_datomorrow=null;
        DefaultTableModel dtm_week=null;
        DefaultTableModel dtm_planned=null;
        
        try{
            String lang = (String) ht.get("lang");
            String systemdate = DateTimeUtility.getSysDate(lang);
            ht.put("begindate", systemdate);
            ht.put("enddate", DateTimeUtility.getCurrDateShift(7, 'D', lang));
            Hashtable paramht=new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc", "PAR_DEMINERALIZED_WATER");
            String ioncsviz_sid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("ioncsviz_sid", ioncsviz_sid);
            
            qr = bl_sto_services.sto_table(c, ht,
                    "SELECT R.SID_M,CAST(RI.SID_MC AS VARCHAR) AS ID,M.N AS TITLE," +
                    "CAST(ROUND(SUM(RI.NET/100),5) AS VARCHAR) AS SUMNET" +
                    " FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI" +
                    " ON RI.ID_R=R.ID JOIN {session_schema}.STK_M M" +
                    " ON M.SID=RI.SID_MC AND M.IV=1 WHERE RI.IV=1 AND R.IV=1 AND R.IM=1 AND R.ST=1 AND M.IV=1" +
                    " AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M IN ("
                    +
                    
                    //E heti anyaglista
                    "(SELECT OI.SID_M AS ID FROM public.ORD_OIC OI JOIN public.STK_M M ON OI.SID_M=M.SID AND M.IV=1 WHERE M.IV=1 AND OI.IV=1 AND OI.ID_OH IN (SELECT ID FROM public.ORD_OHC WHERE DE BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}')))"
                    +" UNION "+
                    //mai napon gyártott anyagokhoz, amire nem volt visszamérés kiadva
                    "(SELECT DISTINCT M.SID AS ID FROM public.MAKE_M GY JOIN public.STK_M M ON GY.M_SID=M.SID AND M.IV=1 WHERE M.IV=1 AND GY.IV=1 AND GY.C1=0 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}')))"
                    + " GROUP BY 1,2,3",
                    "order_frm_prodret_matter", null);
            if (!qr.isSuccess()) return qr;
            
            dtm_matter = (DefaultTableModel) qr.getHt().get("dtm");
            
            qr=new QueryResponse();
            qr.addElement("dtm_matter", dtm_matter);
            qr.addElement("dtm_today", dtm_today);
            qr.addElement("dtm_tomorrow", dtm_tomorrow);
            qr.addElement("dtm_datomorrow", dtm_datomorrow);
            qr.addElement("dtm_week", dtm_week);
            qr.addElement("dtm_planned", dtm_planned);
        }
        catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg( (e.getMessage()!=null)?e.getMessage():e.toString() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
        
    }
    
    
}
