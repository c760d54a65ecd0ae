package teltavel;
import datastore.make_gyartas;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

    static prov_Logger sc;

    //GET (Connected) Store Stock Data For Make //itt: gyartasilapon a tarobeni adatok a MAKE_MS tablak alapjan
    //Parameters :
    //  * session_schema : Application user name
    //	* lang    : Language
    //  * { id , type } : Keys of data (Unique keys of database table (and "type" specifies table type -> StoreMove type {M : RegeneratedStore StoreMoveHead , A : MakeTicket Handover StoreMoveHead,U : MakeTicket Match Multiexit StoreMoveHead})
    public QueryResponse getconnected_storestockdata_formake(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt, type, id,title;
        type = id = null;title="";
        try {
            if (ht.get("id") == null || ht.get("id").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            if (ht.get("type") == null || ht.get("type").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            type = (String) ht.get("type");
            id = (String) ht.get("id");
            ht.put("id_gyartas", String.valueOf(Long.parseLong(id.trim())));
            ht.put("type", type.replace("'", "''"));

            //Get StoreMove Headers
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));
            if (rs == null) throw new Exception("msg_dbop_failed");

            String ids = "";
            int count = 0;
            while (rs.next()) {
                sc.log("van eleme=" + rs.getString("id_storemove"));
                if (count++ != 0) ids += ",";
                ids += rs.getString(1);
            }
            sc.log("ids=" + ids);
            if(ids.equals("")) ids="-1";
            ht.put("ids", ids);

            if(type.compareTo("K")!=0 && type.compareTo("U")!=0) { //GENERAL TAROS (NO ST)
                sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(D.STRNET,'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5," +
                        "A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice," +
                        "storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title, D.N AS make_empty_packnetto,D.STRNET AS storemove_frm_elem_packnet,D.IDC AS storemove_frm_elem_packidc {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr" +
                        " FROM (SELECT mhsorszam,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} " +
                        "FROM (SELECT MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,REG_S.{lang} AS storename,MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, " +
                        "G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} FROM " +
                        "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0 /*AND ID "
                                                                       + " NOT IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN ({ids}) AND ID_IN IS NOT NULL)*/) G " +
                        "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH " +
                        "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S " +
                        "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG " +
                        "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C JOIN {session_schema}.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=B.ME) A LEFT OUTER JOIN " +
                        "(SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET FROM {session_schema}.STO_MI F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID " +
                        "WHERE F.ID_MH IN ({ids}) AND F.IV=1 AND E.IV=1 AND IPCK=1) D ON A.ID_IN=D.ID " +
                        "ORDER BY A.ID";
            }else{//GY ST
                sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(CAST(A.ID_ST AS VARCHAR),'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5,CAST(A.ID_MI AS VARCHAR) AS TAG6,"
                        + "A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice, "
                        + "storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr" +
                        " FROM (SELECT C.ID_MI,mhsorszam,C.ID_ST,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU," +
                        "REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} FROM (" +
                        "SELECT G.ID AS ID_MI,MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,EST.ID_ST,REG_S.{lang} AS storename," +
                        "MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, " +
                        "G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} FROM " +
                        "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0) G "
                        + "LEFT JOIN {session_schema}.STO_EST EST ON EST.ID_MI=G.ID "
                        + "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH "
                        + "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S "
                        + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
                        + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C JOIN public.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID " +
                        "JOIN public.ALL_REG REG_ME ON REG_ME.ID=B.ME ) A ORDER BY A.ID";

            }


            Hashtable paramht = new Hashtable();
            //Get Parameterize Maradekanyag StoreGroup ID
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STOREGROUP_MARADEKANYAG");
            String maradekstoregroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

            //Get Parameterize Main Regeneration Store Id
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_MAKE_REGENERATION_STOREID");
            String regenerso_store_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

            //Get Title : Maradekanyagraktarcsoport
            ht.put("storegroup_id", maradekstoregroup_id);
            String maradekanyagraktarcsop = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON REG.ID=SGR.ID_REG WHERE SGR.ID={storegroup_id}", ht));
            maradekanyagraktarcsop = maradekanyagraktarcsop == null ? "" : maradekanyagraktarcsop;

            //Get Title : Gyartasitarhely
            String gyterstorename = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} FROM {session_schema}.MAKE_M GY JOIN {session_schema}.STO_S S ON GY.C2=S.ID JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE GY.ID={id_gyartas}", ht));
            gyterstorename = gyterstorename == null ? "" : gyterstorename;

            //Get Title : Regeneration store name
            ht.put("store_id",regenerso_store_id);
            String regsoname = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.ID={store_id}", ht));
            regsoname = regsoname == null ? "" : regsoname;

            if (type.equals("K")) title=gyterstorename;
            else if (type.equals("A")) title=gyterstorename;
            else if (type.equals("M")) title=maradekanyagraktarcsop;
            else if (type.equals("T")) title=gyterstorename;
            else if (type.equals("U")) title=gyterstorename;
            else if (type.equals("S")) title=regsoname;

            //Get sub-gridelements stored data
            ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
            ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht));

            qr = bl_sto_services.sto_table(c, ht, sqltxt, "storemove_frm_elem_matter", new String[]{"ids"});
            if (qr.getStatus() == "0") {
                DefaultTableModel model = (DefaultTableModel) qr.getHt().get("dtm");
            }
            qr.addElement("title",title);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    //Get stored data for (Maradekanyag) tarbeviteltablazat
    //Parameters :
    //  * session_schema : Application user name
    //  * { id } : Keys of data (Unique keys of database table,this is the ID of the matching MAKE_M table's record)
    public QueryResponse getconnected_maradekanyag(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt, type, id;
        type = id = null;
        try {
            if (ht.get("id") == null || ht.get("id").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            id = (String) ht.get("id");
            ht.put("id_gyartas", String.valueOf(Long.parseLong(id.trim())));
            ht.put("type", "M");

            //Get StoreMove Headers
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));
            if (rs == null) throw new Exception("msg_dbop_failed");

            String ids = "";
            int count = 0;
            while (rs.next()) {
                if (count++ != 0) ids += ",";
                ids += rs.getString(1);
            }
            sc.log("ids=" + ids);
            if(ids.equals("")) ids="-1";
            ht.put("ids", ids);

            sqltxt = "SELECT CAST(ROUND(SUM(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END),2) AS VARCHAR) AS TAG2"
                    + " FROM {session_schema}.STO_MI A WHERE ID_MH IN ({ids})" ;



            qr = bl_sto_services.sto_table(c, ht, sqltxt, "storemove_frm_elem_matter", new String[]{"ids"});
            if (qr.getStatus() == "0") {
                DefaultTableModel model = (DefaultTableModel) qr.getHt().get("dtm");
            }
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


    public QueryResponse gyartasilap_storno(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        bl_sto_services stosrv=null;
        try {
            //Get (Gyartasi lap) Data
            qr = gyartas_getdata(c, ht);
            if (!qr.isSuccess()) return qr;
            Hashtable dataht = (Hashtable) qr.getHt().get("dataht");
            ht.put("gyartasht", dataht);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String status_id=(String)dataht.get("status_id");

            if(status_id.compareTo(make_gyartas.STATUS_MODIFICABLE)==0 || status_id.compareTo(make_gyartas.STATUS_GYLAP_GENERATED)==0) ;
            else throw new Exception("func_not_applicated");

            stosrv=new bl_sto_services();
            ht.put("storemove_frm_store_id",dataht.get("gyartoter_id"));
            ht.put("id_gyartas", dataht.get("id"));
            ht.put("gyartas_id", dataht.get("id"));

            //Delete Konyhai Felhasznalas
            ht.put("type", "A");
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                ht.put("multihead_frm_date",rs.getString("multihead_frm_date")) ;
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete Maradek anyag reggeneracio
            ht.put("type", "M");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }
            //Delete Kesz termek
            ht.put("type", "K");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete Termelesi anyag felhasznalas
            ht.put("type", "T");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_begin(c,ht);
                if (!qr.isSuccess()) throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }
            //Delete Termelesi anyag visszakeszletezes
            ht.put("type", "U");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_begin(c,ht);
                if (!qr.isSuccess()) throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }


            //Delete Feltoltesi uv stornozasa
            ht.put("type", "S");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete the generated pdf of Gyartasi lap
            if(status_id.compareTo(make_gyartas.STATUS_GYLAP_GENERATED)==0) gyartasilap_pdfdelete((String)dataht.get("t1"));
            //Clear data of table
            c.setAutoCommit(false);

            //Delete the MAKE_MS records of this gyartas
            int ret= SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}", ht));
            if (ret < 0) throw new Exception("msg_dbop_failed");

            //Modify Gyartasilap Datas
            ht.put("status", make_gyartas.STATUS_STORNO);
            ht.put("t1","");//remove telj pdf name
            ht.put("tenyleges_netto","0");
            ht.put("demineralized_water_netto","0");
            ht.put("gyartasiszam",dataht.get("gyartasiszam"));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET C1={status},C3={demineralized_water_netto},NET_R={tenyleges_netto},T1='{t1}',SN='{gyartasiszam}'  WHERE ID={gyartas_id}", ht));
            if (ret < 0) throw new Exception("msg_dbop_failed");

            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try{c.rollback();}catch(SQLException e1){}
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //Delete pdf file of Gyartasi lap
    //Parameters :
    //  * pdfname : Pdf filename
    private void gyartasilap_pdfdelete(String pdfname) {
        try {
            String dir = all_services.getGyLDir();
            File f = new File(dir + pdfname);
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
