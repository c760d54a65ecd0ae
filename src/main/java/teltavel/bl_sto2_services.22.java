package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_matter_basedata;
import datastore.stm_purchasedata;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {

	static prov_Logger sc;

    /*********************************

      Csomagolás vltoztatás szlltólevélre felaggat
      ht_paramles:
      ->v_stocks
      <-v_msg

    *********************************/
    public QueryResponse newchangepack(Connection c,Hashtable ht){
        QueryResponse qr = new QueryResponse();
        Vector v_msg = new Vector();
        String[] par = {"v_stocks"};
        double chnettosum = 0;//frissen inicializált nyitókészlet összesen

        int funclevel = 0;

        Vector v_stocks = new Vector();
        try{
            if (par != null){
                for (int i = 0;i < par.length;i++){
                    if (ht.get(par[i]) == null)
                    throw new Exception("empty_parameter");
                }
            }
            v_stocks = (Vector)ht.get("v_stocks");
            if (v_stocks == null)
                throw new Exception("empty_parameter");

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));

        String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
        if (systemdate == null)
        systemdate = new String("NOW()");
        Hashtable chkht = sto_stock_fulldata.isReadyCheckedRows(v_stocks);
        if (chkht == null)
        throw new Exception("msg_chkstock_error");
        if (chkht.get("ret") == null)
        throw new Exception("msg_chkstock_error");
        if (!((Boolean)chkht.get("ret")).booleanValue()){
            if (chkht.get("msg") == null)
            throw new Exception("msg_chkstock_error");
            throw new Exception(chkht.get("msg").toString());
        }
        /************************************************************
        * paraméter hashtable összeállítás
        ************************************************************/
        Hashtable mnht = new Hashtable();
        storeSessionParam(ht,mnht);
        mnht.put("lang",(String)ht.get("lang"));
        String id_mnmatterout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvalt");
        String id_mnmatterin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltin");
        String id_mnoldpackout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltopout");
        String id_mnoldpackin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltopin");
        String id_mnnewpackout = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltnpout");
        String id_mnnewpackin = bl_sto_services.getmn_fromidc(SQLE,mnht,"storekiszvaltnpin");


            funclevel++;
            for(int i=0;i < v_stocks.size();i++){
                try{
                    sto_stock_fulldata stockdata = (sto_stock_fulldata)v_stocks.get(i);
                    //hiányos bemenő adatú sor kimarad
                    if (stockdata.inputdata == null || stockdata.inputdata.length < 10)
                    continue;

                    double chnetto = Double.valueOf(stockdata.inputdata[0]).doubleValue();
                    chnettosum += chnetto;//nyitókészlet összesen
                    double chbrutto = Double.valueOf(stockdata.inputdata[1]).doubleValue();

                    //régi csompagolás
                    double chnetto_oldpack = Double.valueOf(stockdata.inputdata[2]).doubleValue();
                    double chbrutto_oldpack = chnetto_oldpack;

                    //új csomagolás
                    double chnetto_newpack = Double.valueOf(stockdata.inputdata[4]).doubleValue();
                    double chbrutto_newpack = chnetto_newpack;
                    /***************************************************
                    * itt kérdezi le az azonosítót, generálja a kiszálltólevél
                    * azonosítót.
                    ***************************************************/
                    String docyear = DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
                    String docchar = "" + stockdata.store.db_char;
                    if (stockdata.store.db_char == null)docchar = "";
                    String docnumberdef = "";

                    String lang = (String)ht.get("lang");
                    ht.put("multihead_frm_nr_year",docyear);
                    ht.put("multihead_frm_char",docchar);
                    String docnumber = bl_sto_services.getDocNumber(c,ht,lang,SQLE);


                    c.setAutoCommit(false);

                    Hashtable parht = new Hashtable();
                    storeSessionParam(ht,parht);

                    parht.put("session_userid",ht.get("session_userid"));
                    parht.put("systemdate",systemdate);
                    parht.put("lang",(String)ht.get("lang"));

                    //utasítás feldolgozása
                    parht.put("storemove_frm_store_id",stockdata.store.db_id);
                    parht.put("storemove_frm_comp_id","NULL");
                    parht.put("storemove_frm_comp_sid","NULL");
                    parht.put("comptype","3");
                    parht.put("storemove_frm_user_id",ht.get("session_userid"));
                    parht.put("storemove_frm_note","?");
                    parht.put("multihead_frm_nr_year",docyear);
                    parht.put("multihead_frm_char",docchar);
                    parht.put("multihead_frm_number",docnumber);
                    parht.put("multihead_frm_status_id","1");
                    parht.put("multihead_frm_numberdef",docnumberdef);
                    parht.put("search_name",docyear.concat("/").concat(docchar).concat("/").concat(docnumber).concat("/").concat(docnumberdef));

                    parht.put("storemove_frm_userway_id","NULL");
                    parht.put("storemove_frm_ismovein","NULL");
                    parht.put("id_correct","NULL");

                    funclevel = 2;

                    String id_storemove_oldpack;
                    if (stockdata.indata != null){
                        //fel aggatott anyag kiboncolása
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnoldpackout);
                        if (parht.get("storemove_frm_comp_address_sid") == null)
                        parht.put("storemove_frm_comp_address_sid","NULL");

                        long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",stockdata.indata.matter.matter_id);
                        parht.put("matter_sid",stockdata.indata.matter.matter_sid);
                        parht.put("multielem_frm_quality",stockdata.indata.quality == null ? "NULL" : stockdata.indata.quality.id_reg);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_idc",stockdata.indata.db_serialnumber == null ? "NULL" : stockdata.indata.db_serialnumber);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",stockdata.indata.db_beszinfok == null ? "NULL" : stockdata.indata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid);
                        parht.put("multielem_frm_note","");
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.indata.db_price == null ? "NULL" : stockdata.indata.db_price);
                        parht.put("ispack","1");

                        parht.put("t1","");
                        parht.put("t2","");
                        parht.put("t3","");
                        parht.put("t4","");
                        parht.put("t5","");

                        parht.put("n1","NULL");
                        parht.put("n2","NULL");
                        parht.put("n3","NULL");
                        parht.put("n4","NULL");
                        parht.put("n5","NULL");

                        parht.put("d1","NULL");
                        parht.put("d2","NULL");
                        parht.put("d3","NULL");
                        parht.put("d4","NULL");
                        parht.put("d5","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        id_storemove_oldpack = String.valueOf(ret);

                        funclevel = 3;
                    }else{
                        id_storemove_oldpack = "NULL";
                    }

                    //anyag bruttó korrekt kiléptetez
                    //SOH elemek (raktárkészlet elem)
                    parht.put("multihead_frm_type_id",id_mnmatterout);
                    if (ht.get("storemove_frm_comp_address_sid") == null)
                    ht.put("storemove_frm_comp_address_sid","NULL");

                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                    if (ret < 0)throw new Exception("msg_dbopfailed");

                    parht.put("multihead_frm_id",String.valueOf(ret));

                    //SOI elemek
                    parht.put("matter_id",stockdata.matter.matter_id);
                    parht.put("matter_sid",stockdata.matter.matter_sid);
                    parht.put("multielem_frm_quality",stockdata.quality == null ? "NULL" : stockdata.quality.id_reg);
                    parht.put("multielem_frm_netto",String.valueOf(chnetto));
                    parht.put("multielem_frm_brutto",String.valueOf(chnetto));
                    parht.put("multielem_frm_idc",stockdata.db_serialnumber == null ? "NULL" : stockdata.db_serialnumber);
                    parht.put("inid",id_storemove_oldpack);
                    parht.put("multielem_frm_pr_sid",stockdata.db_beszinfok == null ? "NULL" : stockdata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.db_beszinfok.get(0)).db_prsid);
                    parht.put("multielem_frm_note","");
                    parht.put("intype","0");
                    parht.put("multielem_frm_price",stockdata.db_price == null ? "NULL" : stockdata.db_price);
                    parht.put("ispack","0");
                    parht.put("t1",stockdata.db_t1 == null ? "" : stockdata.db_t1);
                    parht.put("t2",stockdata.db_t2 == null ? "" : stockdata.db_t2);
                    parht.put("t3",stockdata.db_t3 == null ? "" : stockdata.db_t3);
                    parht.put("t4",stockdata.db_t4 == null ? "" : stockdata.db_t4);
                    parht.put("t5",stockdata.db_t5 == null ? "" : stockdata.db_t5);

                    parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                    parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                    parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                    parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                    parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                    parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                    parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                    parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                    parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                    parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                    if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                    funclevel = 4;

                    //fel kell aggatni a csomagolást

                    if (stockdata.indata != null){
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnoldpackin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",stockdata.indata.matter.matter_id);
                        parht.put("matter_sid",stockdata.indata.matter.matter_sid);
                        parht.put("multielem_frm_quality",stockdata.indata.quality == null ? "NULL" : stockdata.indata.quality.id_reg);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_idc",stockdata.indata.db_serialnumber == null ? "NULL" : stockdata.indata.db_serialnumber);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",stockdata.indata.db_beszinfok == null ? "NULL" : stockdata.indata.db_beszinfok.size() == 0 ? "NULL" : ((stm_purchasedata)stockdata.indata.db_beszinfok.get(0)).db_prsid);
                        parht.put("multielem_frm_note","");
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.indata.db_price == null ? "NULL" : stockdata.indata.db_price);
                        parht.put("ispack","0");
                        parht.put("t1",stockdata.indata.db_t1 == null ? "" : stockdata.indata.db_t1);
                        parht.put("t2",stockdata.indata.db_t2 == null ? "" : stockdata.indata.db_t2);
                        parht.put("t3",stockdata.indata.db_t3 == null ? "" : stockdata.indata.db_t3);
                        parht.put("t4",stockdata.indata.db_t4 == null ? "" : stockdata.indata.db_t4);
                        parht.put("t5",stockdata.indata.db_t5 == null ? "" : stockdata.indata.db_t5);

                        parht.put("n1",stockdata.indata.db_n1 == null ? "NULL" : stockdata.indata.db_n1);
                        parht.put("n2",stockdata.indata.db_n2 == null ? "NULL" : stockdata.indata.db_n2);
                        parht.put("n3",stockdata.indata.db_n3 == null ? "NULL" : stockdata.indata.db_n3);
                        parht.put("n4",stockdata.indata.db_n4 == null ? "NULL" : stockdata.indata.db_n4);
                        parht.put("n5",stockdata.indata.db_n5 == null ? "NULL" : stockdata.indata.db_n5);

                        parht.put("d1",stockdata.indata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.indata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.indata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.indata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.indata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        funclevel = 5;
                        //SOI megvolt
                        parht.put("stockid",stockdata.indata.db_id);
                        parht.put("lastmoddate",stockdata.indata.db_lastmoddate);
                        parht.put("multielem_frm_netto",String.valueOf(chnetto_oldpack));
                        parht.put("multielem_frm_brutto",String.valueOf(chnetto_oldpack));
                        parht.put("ispack","0");//csomagoláshoz
                        parht.put("intype","NULL");
                        parht.put("inid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        //Ezzel a kszlet csomagolt lesz

                        parht.put("ispack","1");
                        parht.put("intype","0");//raktrkszletelem

                        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                        if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);


                    }

                    //3: Fel kell vinni az új csomagolást:
                    //ez csak a korrekt idc szerint létez tételeket aggatja.
                    funclevel = 6;

                    parht.put("newpack_sid",stockdata.inputdata[3]);
                    parht.put("newpack_price",stockdata.inputdata[6]);//jhet zer is
                    parht.put("newpack_qualid",stockdata.inputdata[7]);
                    parht.put("newpack_idproj",stockdata.inputdata[8]);
                    parht.put("newpack_idc",stockdata.inputdata[9]);
                    if (stockdata.inputdata[3] == null || stockdata.inputdata[3].compareTo("NULL")== 0)throw new Exception("msgdbop_failed");

                    ResultSet rsnewpack = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS stockid,CAST(NET AS VARCHAR) AS netto,CAST(PR_SID AS VARCHAR) AS prsid,to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.STO_ST WHERE IPCK=0 AND IE=0 AND SID_M={newpack_sid} AND PR={newpack_price} AND QL_ID_REG={newpack_qualid} AND ({newpack_idproj} IS NULL OR ID_PRJ={newpack_idproj}) AND ('{newpack_idc}'='NULL' OR '{newpack_idc}'='' OR IDC='{newpack_idc}') ORDER BY NET DESC",parht,false));

                    double currpacknetto = 0;

                    while(rsnewpack.next() && (chnetto > 0 || chbrutto > 0 || chnetto_newpack > 0)){
                        String id_stock_pack = rsnewpack.getString("stockid");
                        double packnetto = Double.valueOf(rsnewpack.getString("netto")).doubleValue();
                        String packprsid = rsnewpack.getString("prsid");
                        String newpack_lastmoddate = rsnewpack.getString("lastmoddate");//csomagolás kiboncolásához

                        if (chnetto_newpack < packnetto) currpacknetto = chnetto_newpack;
                        else if (chnetto_newpack>=packnetto) currpacknetto = packnetto;

                        parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                        funclevel= 7;
                        //SOH elemek (raktárkészlet elem)
                        parht.put("multihead_frm_type_id",id_mnnewpackout);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        funclevel = 8;

                        Hashtable matter_ht = new Hashtable();
                        storeSessionParam(ht,matter_ht);

                        matter_ht.put("mattersid",stockdata.inputdata[3]);
                        matter_ht.put("lang",(String)ht.get("lang"));
                        QueryResponse pqr = bl_stkm_services.getmatterdata(c,matter_ht);
                        if (pqr == null || pqr.getStatus().compareTo("0") != 0 || pqr.getHt() == null || pqr.getHt().get("matterdata") == null)
                        throw new Exception("msg_dbopfailed");

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("matter_id",((stk_matter_basedata)pqr.getHt().get("matterdata")).matter_id);
                        parht.put("matter_sid",stockdata.inputdata[3]);
                        parht.put("multielem_frm_quality",stockdata.inputdata[7]);
                        parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                        parht.put("multielem_frm_idc",stockdata.inputdata[9]);
                        parht.put("inid","NULL");
                        parht.put("multielem_frm_pr_sid",packprsid);
                        parht.put("multielem_frm_note","");
                        parht.put("intype","NULL");
                        parht.put("multielem_frm_price",stockdata.inputdata[6]);
                        parht.put("ispack","0");
                        parht.put("t1",stockdata.indata.db_t1 == null ? "" : stockdata.indata.db_t1);
                        parht.put("t2",stockdata.indata.db_t2 == null ? "" : stockdata.indata.db_t2);
                        parht.put("t3",stockdata.indata.db_t3 == null ? "" : stockdata.indata.db_t3);
                        parht.put("t4",stockdata.indata.db_t4 == null ? "" : stockdata.indata.db_t4);
                        parht.put("t5",stockdata.indata.db_t5 == null ? "" : stockdata.indata.db_t5);

                        parht.put("n1",stockdata.indata.db_n1 == null ? "NULL" : stockdata.indata.db_n1);
                        parht.put("n2",stockdata.indata.db_n2 == null ? "NULL" : stockdata.indata.db_n2);
                        parht.put("n3",stockdata.indata.db_n3 == null ? "NULL" : stockdata.indata.db_n3);
                        parht.put("n4",stockdata.indata.db_n4 == null ? "NULL" : stockdata.indata.db_n4);
                        parht.put("n5",stockdata.indata.db_n5 == null ? "NULL" : stockdata.indata.db_n5);

                        parht.put("d1",stockdata.indata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.indata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.indata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.indata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.indata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.indata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag felkerlt
                        funclevel = 9;
                        //St új csomagolás be kerül

                        parht.put("multihead_frm_type_id",id_mnnewpackin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("intype","0");
                        parht.put("ispack","1");
                        parht.put("t1","NULL");
                        parht.put("t2","NULL");
                        parht.put("t3","NULL");
                        parht.put("t4","NULL");
                        parht.put("t5","NULL");

                        parht.put("n1","NULL");
                        parht.put("n2","NULL");
                        parht.put("n3","NULL");
                        parht.put("n4","NULL");
                        parht.put("n5","NULL");

                        parht.put("d1","NULL");
                        parht.put("d2","NULL");
                        parht.put("d3","NULL");
                        parht.put("d4","NULL");
                        parht.put("d5","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag fel lett aggatva

                        parht.put("inid",String.valueOf(ret));

                        funclevel = 10;
                        //anyag bruttó is kiléptetve
                        //st csomagolás bemegy

                        parht.put("multihead_frm_type_id",id_mnmatterin);
                        if (ht.get("storemove_frm_comp_address_sid") == null)
                        ht.put("storemove_frm_comp_address_sid","NULL");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        parht.put("multihead_frm_id",String.valueOf(ret));

                        //SOI elemek
                        parht.put("intype","0");//példányadat ez
                        parht.put("t1",stockdata.db_t1 == null ? "NULL" : stockdata.db_t1);
                        parht.put("t2",stockdata.db_t2 == null ? "NULL" : stockdata.db_t2);
                        parht.put("t3",stockdata.db_t3 == null ? "NULL" : stockdata.db_t3);
                        parht.put("t4",stockdata.db_t4 == null ? "NULL" : stockdata.db_t4);
                        parht.put("t5",stockdata.db_t5 == null ? "NULL" : stockdata.db_t5);

                        parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                        parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                        parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                        parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                        parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                        parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},{ispack},{intype},{multielem_frm_price} ,'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //anyag fel lett aggatva

                        funclevel = 11;
                        //Most két verzi a csomag tétel
                        //egyik marad a rszletezetlen csomagolás alatt
                        //csomagolás aluli tételbe bemegy a csomagolás példánydatából és követi SOI-t

                        parht.put("stockid",id_stock_pack);

                        parht.put("lastmoddate",newpack_lastmoddate);
                        String id_stock_newpack;
                        //a csomagolás tételnél több marad: kettéválik
                        if (chnetto_newpack < packnetto)
                        {
                            //így belement a csomagolt tételbe
                            parht.put("multielem_frm_netto",String.valueOf(currpacknetto));
                            parht.put("multielem_frm_brutto",String.valueOf(currpacknetto));
                            parht.put("ispack","1");
                            parht.put("intype","0");
                            parht.put("inid","NULL");

                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                            if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                            //tétel bekerlt

                            id_stock_newpack = String.valueOf(ret);

                            parht.put("ispack","0");
                            parht.put("intype","NULL");
                            parht.put("inid","NULL");
                            parht.put("t1","NULL");
                            parht.put("t2","NULL");
                            parht.put("t3","NULL");
                            parht.put("t4","NULL");
                            parht.put("t5","NULL");

                            parht.put("n1","NULL");
                            parht.put("n2","NULL");
                            parht.put("n3","NULL");
                            parht.put("n4","NULL");
                            parht.put("n5","NULL");

                            parht.put("d1","NULL");
                            parht.put("d2","NULL");
                            parht.put("d3","NULL");
                            parht.put("d4","NULL");
                            parht.put("d5","NULL");


                            int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                            if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        }else{

                            parht.put("multielem_frm_netto","0.0");
                            parht.put("multielem_frm_brutto","0.0");
                            parht.put("ispack","1");
                            parht.put("intype","0");
                            parht.put("inid","NULL");

                            id_stock_newpack = id_stock_pack;

                            int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                            if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                        }
                        funclevel = 12;

                        //a csomagolt származék készlet stornirozva

                        double currnetto = (chnetto_newpack - currpacknetto) == 0 ? chnetto : (chnetto * currpacknetto / chnetto_newpack);
                        double currbrutto =(chnetto_newpack - currpacknetto) == 0 ? chbrutto : (chbrutto * currpacknetto / chnetto_newpack);

                        parht.put("stockid",stockdata.db_id);
                        parht.put("lastmoddate",stockdata.db_lastmoddate);
                        parht.put("multielem_frm_netto",String.valueOf(currnetto));
                        parht.put("multielem_frm_brutto",String.valueOf(currbrutto));
                        parht.put("ispack","0");
                        parht.put("intype","NULL");
                        parht.put("inid",id_stock_newpack);
                        parht.put("t1",stockdata.db_t1 == null ? "NULL" : stockdata.db_t1);
                        parht.put("t2",stockdata.db_t2 == null ? "NULL" : stockdata.db_t2);
                        parht.put("t3",stockdata.db_t3 == null ? "NULL" : stockdata.db_t3);
                        parht.put("t4",stockdata.db_t4 == null ? "NULL" : stockdata.db_t4);
                        parht.put("t5",stockdata.db_t5 == null ? "NULL" : stockdata.db_t5);

                        parht.put("n1",stockdata.db_n1 == null ? "NULL" : stockdata.db_n1);
                        parht.put("n2",stockdata.db_n2 == null ? "NULL" : stockdata.db_n2);
                        parht.put("n3",stockdata.db_n3 == null ? "NULL" : stockdata.db_n3);
                        parht.put("n4",stockdata.db_n4 == null ? "NULL" : stockdata.db_n4);
                        parht.put("n5",stockdata.db_n5 == null ? "NULL" : stockdata.db_n5);

                        parht.put("d1",stockdata.db_d1 == null ? "NULL" : "to_timestamp('" + stockdata.db_d1 + "','" + ht.get("dateformat") + "')");
                        parht.put("d2",stockdata.db_d2 == null ? "NULL" : "to_timestamp('" + stockdata.db_d2 + "','" + ht.get("dateformat") + "')");
                        parht.put("d3",stockdata.db_d3 == null ? "NULL" : "to_timestamp('" + stockdata.db_d3 + "','" + ht.get("dateformat") + "')");
                        parht.put("d4",stockdata.db_d4 == null ? "NULL" : "to_timestamp('" + stockdata.db_d4 + "','" + ht.get("dateformat") + "')");
                        parht.put("d5",stockdata.db_d5 == null ? "NULL" : "to_timestamp('" + stockdata.db_d5 + "','" + ht.get("dateformat") + "')");

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,CMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{multielem_frm_netto},{multielem_frm_brutto},{inid},{intype},PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,IE,ICHK,PR,ID_PRJ,OCMT,OD,ID_UO,'{multielem_frm_note}',{ispack},ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto} AND IE=0",parht,false));
                        if (ret < 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);
                        //tétel bekerlt, ezzel vge

                        funclevel = 13;

                        chnetto_newpack = chnetto_newpack - currpacknetto;
                        chnetto -= currnetto;
                        chbrutto -= currbrutto;
                    }
                    rsnewpack.close();
                    //a maradék levonása az eredeti tételből
                    parht.put("stockid",stockdata.db_id);
                    parht.put("lastmoddate",stockdata.db_lastmoddate);
                    parht.put("multielem_frm_netto",String.valueOf(chnetto));
                    parht.put("multielem_frm_brutto",String.valueOf(chbrutto));
                    parht.put("ispack","0");
                    parht.put("intype","0");
                    parht.put("inid",stockdata.indata == null ? "NULL" : stockdata.indata.db_id);

                    int iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},BRU=CASE WHEN BRU=NULL THEN NULL ELSE CASE WHEN BRU<{multielem_frm_brutto} THEN 0.00 ELSE BRU-{multielem_frm_brutto} END END,IPCK={ispack},TY_IN={intype}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),T1='{t1}',T2='{t2}',T3='{t3}',T4='{t4}',T5='{t5}',N1={n1},N2={n2},N3={n3},N4={n4},D1={d1},D2={d2},D3={d3},D4={d4},D5={d5} WHERE ID={stockid} AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND NET>={multielem_frm_netto}",parht,false));
                    if (iret <= 0)throw new Exception("msg_dbopfailed" + ";" + stockdata.db_id);

                    c.commit();
                }catch(Exception e_inner){
                    sc.log("newchangepack error level: " + String.valueOf(funclevel),e_inner);
                    v_msg.addElement(e_inner.getMessage() == null ? e_inner.toString() : e_inner.getMessage());
                    try{
                        c.rollback();
                    }catch(Exception e){
                    }
                }

            }
            qr.addElement("v_msg",v_msg);
            qr.addElement("netto",String.valueOf(chnettosum));
            qr.addElement("multihead_frm_date",systemdate);
        }catch(Exception e){
            try{
                c.rollback();
            }catch(Exception e1){
            }
            sc.log("noconfirm_modnote error:",e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

}
