package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;

public class make_services {

    private long gyartasilap_regeneraloso_felhasznalas(Connection c,Hashtable param, String regenerso_matter_sid, String regenerso_store_id, String regenerso_kgnetto, dbl_sqlexecute SQLE,
                                                        String gyartas_id ,String deminerilazed_water_netto,String lang,String systemdate) throws Exception{
        Hashtable ht = new Hashtable();
        storeSessionParam(param, ht);
        ht.put("regenerso_matter_sid", regenerso_matter_sid);

        ht.put("regenerso_store_id", regenerso_store_id);
        BigDecimal bdRegenerSoNetto = new BigDecimal(regenerso_kgnetto).multiply(new BigDecimal(deminerilazed_water_netto));
        ht.put("regenerso_kgnetto", bdRegenerSoNetto.toString());

        String mozgasnem= "28";
        //beolvassuk a regeneralo so keszletet, ahol eleg a netto mennyiseg
        String sql_species_stock_id = "SELECT CAST(ID AS VARCHAR) AS regenersostock_id FROM {session_schema}.STO_ST "+
                                        "WHERE IV=1 AND ID_S={regenerso_store_id} AND SID_M={regenerso_matter_sid} AND NET>={regenerso_kgnetto}";
        String regenersostock_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sql_species_stock_id, ht));
        ht.put("regenersostock_id", regenersostock_id);

        String regenerso_storemove_head =
                gyartasilap_new_storemovehead(c, ht, SQLE, gyartas_id, regenerso_store_id, mozgasnem,"S", lang, systemdate);
        ht.put("multihead_frm_id", regenerso_storemove_head);

        String sql_storemoveitem_insert="INSERT INTO {session_schema}.STO_MI "+
                                "(ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
                                "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,"+
                                "T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT "+
                                "GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},SID_M,"+
                                "QL_ID_REG,{regenerso_kgnetto},IDC,ID_IN,PR_SID,CMT,"+
                                "{regenerso_kgnetto},{session_userid},{session_userid},"+
                                "NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,0,"+
                                "TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"+
                                "D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST "+
                                "WHERE IV=1 AND ID={regenersostock_id}";
        long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sql_storemoveitem_insert, ht));
        if(ret<0) throw new Exception("msg_dbop_failed");
        String regenersomi_id=String.valueOf(ret);

        ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{regenerso_kgnetto},BRU=BRU-{regenerso_kgnetto}, "+
                                            "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID={regenersostock_id}", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        Hashtable htsto = new Hashtable();
        storeSessionParam(param, htsto);

        ht.put("storemoveitem_id", regenersomi_id);
        ht.put("newstockid", regenersostock_id);
        ht.put("storemovehead_id", regenerso_storemove_head);
        //stock-mmi-inkrement insert
        String sql_stockevent_insert = "INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)";
        ret=SQLE.executeInsert(dbl_sqltxt.decoder(sql_stockevent_insert, ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        return Long.valueOf(regenersomi_id);
    }
    
    private String gyartasilap_new_storemovehead(Connection c,Hashtable param, dbl_sqlexecute SQLE, String gyartas_id, String store_id,String mozgasnem,String connect_type,String lang,String systemdate) throws Exception{
        Hashtable ht = new Hashtable();
        storeSessionParam(param, ht);
        ht.put("id", store_id);

        String sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, "+
                            "A.CMT AS NOTE,A.IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,"+
                            "AD AS address,M AS county,O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name "+
                           "FROM {session_schema}.V_STORE A JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1 WHERE A.IV=1 AND A.ID={id}";
        Hashtable storeht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        //GENERATING multistorehead
        String betujel= (String)storeht.get("docchar");
        ht.put("type", connect_type);
        ht.put("storemove_frm_store_id", store_id);
        ht.put("storemove_frm_comp_id", "NULL");
        ht.put("storemove_frm_comp_sid", "NULL");
        ht.put("comptype", "3");
        ht.put("multihead_frm_type_id", mozgasnem);
        ht.put("storemove_frm_user_id", param.get("session_userid"));
        ht.put("storemove_frm_note", "generalt: "+systemdate);
        String year = DateTimeUtility.getYear(systemdate, DateTimeUtility.getDateFormat(lang), lang);
        ht.put("multihead_frm_nr_year", year);
        ht.put("multihead_frm_char", betujel);
        ht.put("multihead_frm_number", "");
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_numberdef", "");
        ht.put("search_name", year+"/"+betujel+"//");
        ht.put("storemove_frm_userway_id","NULL");
        ht.put("storemove_frm_ismovein","NULL");
        ht.put("id_correct","NULL");
        ht.put("storemove_frm_comp_address_sid", "NULL");
        long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH "+
                    "(ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES "+
                    "(GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',"+
                    "{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        String sm_id=String.valueOf(ret);
        ht.put("storemovehead_id", sm_id);
        ht.put("gyartas_id", gyartas_id);
        ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.make_ms (id,id_gy,ty,id_mh,cmt,ed,md,xd,id_u,id_um,id_ud,iv) "+
                    "VALUES (GEN_ID(S_MAKE_MS),{gyartas_id},'{type}',{storemovehead_id},'generalt',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");


        return sm_id;
    }
    
}
