package teltavel;
import datastore.a_TableCellData;
import datastore.collapsetable_format;
import datastore.pseudodtm;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {
  
    static prov_Logger sc;

    public QueryResponse get_uma_sskf_folykiegylist(Connection c, Hashtable ht) {
        QueryResponse qr;
        try {
            ht.put("idc", "PAR_PARTNERFIZMOD");
            String fizmod_id=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) {
                v_tvp=lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+"foly;1");
            }


            ht.put("fizmod_id", fizmod_id);
            qr = bl_sto_services.sto_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE," +
                "A.HV AS umasskf_frm_sskf_hv,A.FIZMOD AS umasskf_frm_sskf_vp_f_id," +
                "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br," +
                "PZ.PZNAME AS umasskf_frm_sskf_pz_id,A.KIEO AS umasskf_frm_sskf_kieo," +
                "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,V.ptype AS uma_ssk_kiegy_paymenttype,A.T1 AS uma_ssk_kiegy_checknr,to_char(A.D1,'{dateformat}') AS uma_ssk_kiegy_checkexp," +
                "A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc "+
                "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
                " to_timestamp('{enddate} 23:59:59','{timeformat}')"+
                " AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0)) AND (C4<>0 AND D2 IS NULL)) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID "+
                "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID "+
                " LEFT JOIN (SELECT ID,{lang} AS ptype FROM {session_schema}.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F",
                "msg_partnername_hdr",new String[]{"begindate","enddate"});


            DefaultTableModel dtm =(DefaultTableModel)qr.getHt().get("dtm");
            if(dtm!=null)
                qr.getHt().put("dtm", new pseudodtm(dtm));

            qr.addElement("v_align", new String[]{"L","L","L","R","L","R","L","R","L","L","L","L","L"});

            if(v_tvp!=null)
                qr.addElement("v_tvp", v_tvp);
        }
        catch(Exception e) {
            sc.log("get_uma_sskf_folykiegylist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    
    public QueryResponse get_uma_sskf_kiegycoltable(Connection c, Hashtable ht) {
        QueryResponse qr;
        try {

            if(ht.get("curid")==null) ht.put("curid", "-1");        // -1 means no PZ_ID filter

            ht.put("idc", "PAR_PARTNERFIZMOD");
            String fizmod_id=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
            ht.put("fizmod_id", fizmod_id);
            qr = bl_sto_services.sto_table(c, ht, dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,\nto_char(A.D_K,'{dateformat}') AS TITLE,\nB.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+
                "to_char(A.D_T,'{dateformat}') AS umaskbf_frm_sskf_d_t,\n"+
                        "to_char(A.D_F,'{dateformat}') AS umaskbf_frm_sskf_d_f,\n"+
                        "A.HV AS umasskf_frm_sskf_hv,\n"+
                        "CAST(A.S_BR-A.KIEO AS VARCHAR) AS umasskf_frm_fizosszeg,\n"+
                "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"+

                        "CAST(A.S_BR AS VARCHAR) AS umasskf_frm_sskf_s_br,\n"+
                        "PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"+
                        "CAST(A.KIEO AS VARCHAR) AS umasskf_frm_sskf_kieo,\n"+
                        "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"+
                        "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"+
                        "A.HNT AS msg_note_hdr \n"+
                "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+
                      "      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1  OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND C4=0) AA \n"+
                     "     JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
                     "     LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
            "JOIN (SELECT BB.N,BB.SID FROM {session_schema}.v_stk_partner_lst BB) B ON A.VP_SID = B.SID \n"+
            "LEFT JOIN {session_schema}.STK_P_AD C ON C.ID=A.VP_A_ID \n"+
            "JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ",ht),
                "umassbf_frm_ssbf_d_k",new String[]{"begindate","enddate"});
            if(qr.getStatus().compareTo("0")==0){
                DefaultTableModel dtm =(DefaultTableModel)qr.getHt().get("dtm");
                qr.addElement("coltable_head",getUmasskHeadtoColtable());
                qr.addElement("coltable_data",new pseudodtm(getUmasskDeliverytoDtm(dtm)));
                qr.getHt().remove("dtm");
            }
        }
        catch(Exception e) {
            sc.log("get_uma_sskf_kiegylist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
    

    public Hashtable getUmasskHeadtoColtable(){
        Hashtable ht=new Hashtable();
        Vector v_format=new Vector();
        collapsetable_format format;
        format=new collapsetable_format(String.class,"stkpartnertable_frm_name",(int)80,false,false);v_format.addElement(format);
        format=new collapsetable_format(Boolean.class,"msg_empty_hdr",(int)18,true,false);v_format.addElement(format);

        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_k",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_t",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_d_f",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_hv",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_fizosszeg",(int)100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_belsosorszam",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_sskf_s_br",(int)100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_pz_id",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(Double.class,"umasskf_frm_sskf_kieo",(int)100,false,true);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_kied",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"umasskf_frm_sskf_vp_f_id",(int)100,false,false);v_format.addElement(format);
        format=new collapsetable_format(String.class,"msg_note_hdr",(int)100,false,false);v_format.addElement(format);

        return format.getFormatVectorHt(v_format);
    }
    
    public DefaultTableModel getUmasskDeliverytoDtm(DefaultTableModel dtm){
        
        DefaultTableModel out_dtm=new DefaultTableModel(0,dtm.getColumnCount()+2);
        for(int i=0;i<dtm.getRowCount();i++){
            Vector v_DataVector=(Vector)dtm.getDataVector().get(i);
            Vector v=new Vector();
            v.addElement(v_DataVector.get(1));
            v.addElement(((a_TableCellData)v_DataVector.get(0)).getId());  //id
            v.addElement("false");
            v.addElement(((a_TableCellData)v_DataVector.get(0)).getTitle());          //title
            for(int j=2;j<v_DataVector.size();j++)
            v.addElement(v_DataVector.get(j));
            out_dtm.addRow(v);
        }
        return out_dtm;
    }
    
    public QueryResponse stkdevizalist(Connection c, Hashtable ht)
    {
        QueryResponse qr=null;
        String level=null;
        String levelcolname=null;
        String colname=null;
        String title=null;
        String sqltxt=null;
        String par[] = new String[]{"pars"};
        String curid=null;
        String bd=null;
        String ed=null;
        try {

            if (par!=null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i])==null) throw new Exception("empty_parameter");
                }
            }
            sc.log("ht"+ht);
            levelcolname=(String)ht.get("level");
            if(levelcolname==null) {level="1";levelcolname="1;"+ht.get("colname");}

            String in_pars=(String)ht.get("pars");
            String sa[]=in_pars.split(";");


            try{level=((String)levelcolname).split(";")[0];}catch (Exception exc){level="1";levelcolname="1;"+ht.get("colname");}
            try { colname=((String)levelcolname).split(";")[1];} catch (Exception exc) {colname="1";}
            if (level==null) level="1";
            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
                bd=sa[0];ed=sa[1];
            if(bd==null || ed==null) throw new Exception("empty_parameter");
            ht.put("bd",quoteLiteral(bd));ht.put("ed",quoteLiteral(ed));
            ht.put("empty","");

            ht.put("level", levelcolname);

            ht.put("datecol", colname.compareTo("3")==0?"MD":colname.compareTo("2")==0?"ED":"DCL");
            ht.put("colname", quoteLiteral(colname));


            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);

            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "devizalist;" + level);


            if (level.compareTo("1")==0) {
                title="orderitem_frm_cur_loc_cur_doc";
                sqltxt = "SELECT '1;{colname}#{bd};{ed};' || A.CD AS ID , A.CD AS TITLE, A.CD AS TAG0,AVG(A.CR) AS stkdeviza_frm_avgrate " +
                    "FROM {session_schema}.STK_D A  WHERE CD IS NOT NULL " +
                    "AND  {datecol}  " +
                    "BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') " +
                    " GROUP BY 1,2 ORDER BY 1";
            }
            if (level.compareTo("11")==0) {
                curid=sa[2];
                ht.put("curid",quoteLiteral(curid));
                title="orderitem_cur_loc_date";
                Hashtable par_langht=bl_dict_services.getdict_dataht(c,"currencytype",(String)ht.get("lang"));
                ht.putAll((Hashtable)par_langht.get("langht"));
                par_langht=bl_dict_services.getdict_dataht(c,"curratetype",(String)ht.get("lang"));
                ht.putAll((Hashtable)par_langht.get("langht"));

                sqltxt="SELECT '11;{colname}#{bd};{ed};{curid};' || A.ID AS ID,to_char(A.DCL,'{dateformat}') AS TITLE, A.CD AS TAG0," +
                    "A.CR AS orderitem_cur_loc_rate,A.CU AS orderitem_cur_loc_unit,"+
                    "CASE WHEN A.TY_D = 0 THEN '{currencytype0}' ELSE '{currencytype1}' END AS orderitem_frm_cur_type,"+
                    "CASE WHEN A.TY_R=0 THEN '{curratetype0}' WHEN TY_R=1 THEN '{curratetype1}' ELSE '{curratetype2}' END " +
                    " AS orderitem_frm_cur_rate_type,"+
                    "B.N AS orderitem_cur_loc_userid,P.N AS umasskf_frm_bankname,to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr," +
                    "C.N AS msg_userlastmod_hdr,A.CL AS orderitem_cur_loc,A.CMT AS msg_note_hdr "+
                    "FROM (SELECT * FROM {session_schema}.STK_D WHERE CD IS NOT NULL AND  {datecol}  BETWEEN to_timestamp('{bd}','{dateformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')" +
                    " AND CD='{curid}') A " +
                    "LEFT JOIN {session_schema}.LAW_U B ON A.ID_UDCL=B.ID " +
                    "LEFT JOIN {session_schema}.LAW_U  C ON A.ID_UM=C.ID " +
                    "LEFT JOIN {session_schema}.v_stk_partner_lst P ON A.SID_B=P.SID " +
                    "ORDER BY DCL";
            }
            ht.put("level", level);
            if (sqltxt != null) {
                qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
                if(v_tvp!=null){
                    qr.addElement("v_tvp",v_tvp);
                }
            }
        }
        catch(Exception e) {
            sc.log("stkdevizalist error",e );
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
