package teltavel;
import datastore.pseudodtm;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {

    static prov_Logger sc;

    public QueryResponse set_umasskf_kiegycheck(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"id","d1","d2","c4","t1","np_cmt"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter "+par[i]);
                }
            }
            ht.put("kiegyosszeg","S_BR");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},C4={c4},D1=to_timestamp('{d1}','{timeformat}'),D2=to_timestamp('{d2}','{timeformat}'),T1='{t1}',NPCMT=NPCMT||' {np_cmt}' WHERE ID={id}",ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch (Exception e){
            this.sc.log("set_umasskf_kiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse set_umasskf_kiegypaycheck(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"id","d1","d2","c2","t1","np_cmt"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},D2=to_timestamp('{d2}','{timeformat}'),NPCMT='{np_cmt}' WHERE ID={id}",ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch (Exception e){
            this.sc.log("set_umasskf_kiegypaycheck error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse umasskf_revokekiegy(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"ids"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            String[] in_ids=(String[]) ht.get("ids");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret;
            for (int i=0;i<in_ids.length&&in_ids[i]!=null;i++){
                ht.put("id",in_ids[i]);
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL WHERE ID={id}",ht));
                if (ret<0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        }
        catch (Exception e){
            this.sc.log("umassbf_revokekiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse umasskf_revokekiegy_check(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        String[] par={"ids"};
        try{
            if (par!=null){
                for (int i=0;i<par.length;i++){
                    if (ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            String[] in_ids=(String[]) ht.get("ids");
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String systemdate =getsysdate((String)ht.get("lang"));
            if (systemdate==null) systemdate=new String("NOW()");
            ht.put("systemdate",systemdate);
            int ret;
            for (int i=0;i<in_ids.length&&in_ids[i]!=null;i++){
                ht.put("id",in_ids[i]);
                ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0,C4=0,D1=NULL,D2=NULL,T1=NULL,NPCMT='{np_cmt}' WHERE ID={id}",ht));
                if (ret<0) throw new Exception("msg_dbopfailed");
            }
            c.commit();
        }
        catch (Exception e){
            this.sc.log("umassbf_revokekiegy error:",e);
            try{
                c.rollback();
            }
            catch (SQLException e1){};
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_kiegylist(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("fizmod_id",fizmod_id);

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            qr = bl_sto_services.sto_table(c,ht,
"SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F"
                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_kiegylist_subvention(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
            ht.put("fizmod_id",fizmod_id);

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            qr = bl_sto_services.sto_table(c,ht,
                    "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'  AS TITLE,A.HV AS umasskf_frm_sskf_hv,A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,A.CB AS umasskf_frm_sskf_pz_id,A.FIZMOD AS umasskf_frm_sskf_vp_f_id,CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,A.S_BR AS umasskf_frm_sskf_s_br,A.KIEO AS umasskf_frm_sskf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,SUB.ERTEK AS uma_subvention_val,COALESCE(A.T5,'') AS msg_details_title,A.HNT AS msg_note_hdr FROM (SELECT AA.ID AS ID_SSKF,AA.*,CC.SC,BB.{lang} AS FIZMOD FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID LEFT JOIN {session_schema}.UMA_SUB_I SUB ON SUB.ID_SSKF=A.ID_SSKF LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID ORDER BY 3,A.D_F"
                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist_subvention error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }

    public QueryResponse get_uma_sskf_iskiegylist(Connection c,Hashtable ht){
        QueryResponse qr;
        try{
            if (ht.get("curid")==null) ht.put("curid","-1");

            ht.put("idc","PAR_PARTNERFIZMOD");
            String fizmod_id=(String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");

            //****************************** TVP ***********************************
            Hashtable tvpht=new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv=new bl_law_mainservices();
            Vector v_tvp=null;
            if (ht.get("formname")!=null) v_tvp=lawsrv.getdata_tv_props(c,tvpht,ht.get("formname")+";1");
            //****************************** TVP ***********************************

            ht.put("fizmod_id",fizmod_id);

            qr = bl_sto_services.sto_table(c,ht,
"SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
"to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f\n,"+
"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,\n"+
"A.HV AS umasskf_frm_sskf_hv,\n"+
"A.FIZMOD AS umasskf_frm_sskf_vp_f_id,\n"+
"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umasskf_frm_belsosorszam,\n"+
"A.S_BR AS umasskf_frm_sskf_s_br,\n"+
"PZ.PZNAME AS umasskf_frm_sskf_pz_id,\n"+
"A.KIEO AS umasskf_frm_sskf_kieo,\n"+
"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,\n"+
"V.ptype AS uma_ssk_kiegy_paymenttype,\n"+
"A.T1 AS uma_ssk_kiegy_checknr,\n"+
"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkexp,\n"+
"to_char(A.D1,'YYYY.MM.DD') AS uma_ssk_kiegy_checkpaiddate,\n"+
"A.HNT AS msg_note_hdr,A.NPCMT AS nonpublicnote_doc\n"+
" FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod \n"+
"      FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID_SZ<>0 AND ({curid}=-1 OR PZ_ID={curid}) AND  D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))  AND (C4=0 OR (C4<>0 AND D2 IS NOT NULL))) AA       JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
"      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
"JOIN {session_schema}.v_stk_partner_lst B ON A.VP_SID = B.SID \n"+
"LEFT JOIN {session_schema}.STK_P_AD C ON A.VP_A_ID=C.ID \n"+
"JOIN (SELECT {lang} AS PZNAME,ID FROM {session_schema}.ALL_REG WHERE ID_DIC=7) PZ ON A.PZ_ID=PZ.ID \n"+
"LEFT JOIN (SELECT ID,HUN AS ptype FROM public.ALL_REG WHERE ID_DIC=51) V ON A.C4=V.ID ORDER BY 3,A.D_F,A.EV,A.SC,A.ID_SZ"

                    ,"msg_partnername_hdr",new String[] {"begindate","enddate"} );
            DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
            if (dtm!=null) qr.getHt().put("dtm",new pseudodtm(dtm));
            qr.addElement("v_align",new String[]{"L","L","L","R","L","R","L","R","L"});//oszop. igazitasa
            if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);

        }
        catch (Exception e){
            this.sc.log("get_uma_sskf_kiegylist error",e);
            qr=new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
        }
        return qr;
    }
}
