package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_sto2_services
{

//mozgatás visszavonás
    public QueryResponse drop_storemove_prodret(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        Hashtable out_ht;
        String status_id;
        String korrhead_id;
        int iret=0;
        int type=0;

        try
        {

            c.setAutoCommit( false );
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //get system time
            String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemdate==null) systemdate=new String("NOW()");

            ht.put("systemdate",systemdate);

            ht.put("multihead_frm_id",ht.get("id"));

            //drop the document's connection in the ofi layer
            ht.put("head_id",ht.get("multihead_frm_id"));
            ht.put("doctype", "3");
            Hashtable ofiht=bl_ofiout_services.drop_connectfordoc(c,ht);

            if(ofiht==null) throw new Exception("msg_dbopfailed");
            if(ofiht.get("ret")==null)throw new Exception("msg_dbopfailed");
            if(((Boolean)(ofiht.get("ret"))).booleanValue()!=true){
                if(ofiht.get("msg")==null)throw new Exception("msg_dbopfailed");
                throw new Exception((String)ofiht.get("msg"));
            }

            out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MH.ID,MH.multihead_frm_nr_year,MH.multihead_frm_char,MH.multihead_frm_number,"+
                    "MH.multihead_frm_numberdef,MH.storemove_frm_comp_id,MH.storemove_frm_comp_sid, MH.storemove_frm_comp,MH.storemove_frm_store,MH.storemove_frm_store_id,MH.multihead_frm_status_id,"+
                    "MH.multihead_frm_date,MH.multihead_frm_type_id,MH.storemove_frm_user_id,MH.storemove_frm_note,"+
                    "MH.korrhead_id,MH.storemove_frm_ismovein,MH.storemove_frm_comptype,MH.storemove_frm_userway_id,"+
                    "CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_sid,((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||"+
                    "CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u) || ' ' AS storemove_frm_comp_address FROM "+
                    "((SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id, CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+
                    "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD " +
                    " FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,"+
                    "(SELECT ID AS ID,SID AS SID,N FROM {session_schema}.STK_P) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                    "WHERE A.ID_CO = B.ID AND A.SID_CO = B.SID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+
                    "AND A.TY_C=0) "+
                    "UNION "+
                    "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(B.SID AS VARCHAR) AS storemove_frm_comp_sid,B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+
                    " FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD" +
                    " FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,"+
                    "(SELECT E.ID AS ID,E.ID AS SID,E.{lang} AS N FROM {session_schema}.v_store E) B, (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                    "WHERE A.ID_CO = B.ID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+
                    "AND A.TY_C=1) "+
                    "UNION "+
                    "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef,"+
                    " CAST('' AS VARCHAR) AS storemove_frm_comp_id,CAST('' AS VARCHAR) AS storemove_frm_comp_sid,CAST('' AS VARCHAR) AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                    "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                    "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                    "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                    "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD " +
                    "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD " +
                    "FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A " +
                    "JOIN (SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C ON A.ID_S=C.ID "+
                    "WHERE A.IV=1 AND A.ID={id} AND A.TY_C=3)) MH "+
                    "LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=MH.SID_AD AND AD.IV=1",ht));


            if(out_ht==null) throw new Exception("msg_no_data");

            status_id=(String)out_ht.get("multihead_frm_status_id");
            korrhead_id=(String)out_ht.get("korrhead_id");
            if(status_id.compareTo("1")==0) throw new Exception("drop_denied_is_ready");

            //set delete item status

            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},"+
                    "ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_MH ="+
                    " {multihead_frm_id}",ht));

            if(iret<0) throw new Exception("msg_drop_failed_item");

            switch(type){
                case 0: /* állványról */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));

                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;
                case 1: /* kiállitott */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,"+
                            "ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));

                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;

                case 2: /* temp */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_TMP SET IE_IN=IE_O"+
                            " WHERE ID_MHIN={multihead_frm_id}",ht));
                    if(iret<0) throw new Exception("msg_drop_failed_tmp");
                    break;

                case 3: /* pro fuvar */

                    iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID IN"+
                            " (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH={multihead_frm_id})",ht));
                    if(iret<0) throw new Exception("msg_drop_failed_stock");
                    break;
                default:
                    break;
            }


            //kiszedi a mozgatásból a stock-okat
            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MH = {multihead_frm_id}",ht));
            if(iret<0) throw new Exception("msg_drop_failed");

            //make delete head

            iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},"+
                    "ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV=0 WHERE "+
                    "IV = 1 AND ID = {multihead_frm_id}",ht));
            if(iret<0) throw new Exception("msg_drop_failed_head");

            c.commit();

        }
        catch(Exception e)
        {
            try{c.rollback();}catch(Exception oe){}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
}
