package teltavel;
import datastore.make_gyartas;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

    static prov_Logger sc;

    private void recalcTenylegesMennyiseg(Connection c, Hashtable ht, String gyartas_id) throws Exception {
        //FELPARAMETEREZ..
        Hashtable parht = new Hashtable();
        parht.putAll(ht);

        //MINIMALIS ELLENORZES
        if (gyartas_id == null) {
            throw new Exception("empty parameter gyartas_id");
        }

        //STATIKUS SZOVEGEK KIEGESZITESE
        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));

        //STATIKUS SZOVEGEK KIEGESZITESE
        paramht.put("search_list", "'msg_yes_title','msg_no_title',"
                + "'msg_modifiable1','msg_modifiable0',"
                + "'make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");
        Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, paramht).get("langht");
        ht.putAll(langht);

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

        //ALAPADATOK FELPARAMETEREZESE
        parht.put("id_gyartas", gyartas_id);
        parht.put("id", gyartas_id);
        parht.putAll(langht);

        //SZUKSEGES ADATOK BESZERZESE
        Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                        + "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,"
                        + "CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                        + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"
                        + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,"
                        + "R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                        + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3"
                        + ",COALESCE(A.T1,'') AS t1,A.T2 AS t2"
                        + ",A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                        + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
                        + "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
                        + "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
                        + "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                        + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                        + "WHERE A.IV = 1 AND A.ID = {id}", parht));

        if (gyartasht == null) {
            throw new Exception("make_error_missing_gyartasadat");
        }

        make_gyartas gydata = make_gyartas.makefromHt(gyartasht);
        if (gydata.db_status.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
            //*************************
            //IONCSEREL.VIZ MENNYISEGE
            //*************************
            String ioncsereltviz_mennyiseg = gydata.db_demineralwater_netto;

            sc.log("ioncsviz=" + ioncsereltviz_mennyiseg);
            //*************************
            //ALAPANYAGOK, ADALEKOK NETTO OSSZESEN A
            //*************************
            //-ALAPANYAGOK , ADALEKOK az A,M tipusu gyartasi osszetevok
            String sumnetto = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M')"
                            + ")", parht));

            //-HA NINCS EREDMENY AKKOR 0
            if ((sumnetto == null) || (sumnetto.trim().compareTo("") == 0)) {
                sumnetto = "0";
            }
            sc.log("sumnetto=" + sumnetto);

            //*************************
            //TENYLEGES MENNYISEG = IONCSEREL.VIZ + ALAPANYAGOK, ADALEKOK OSSZEGE
            //*************************
            BigDecimal bdTenylegesNetto = new BigDecimal(ioncsereltviz_mennyiseg).add(new BigDecimal(sumnetto));


            parht.put("tenyleges_mennyiseg", bdTenylegesNetto.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

            //*************************
            //GYARTASI TOMEGESTERMEKEK NETTO OSSZESEN A
            //*************************
            String sumnetto2 = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))", parht));
            new BigDecimal(ioncsereltviz_mennyiseg).add(new BigDecimal(sumnetto)).setScale(0, BigDecimal.ROUND_HALF_UP);

            sc.log("sumnetto2=" + sumnetto2);

            //*************************
            //TENYLEGES AR
            //************************* 
            // - ALAPANYAGOK ,ADALEKOK tenyleges erteke = gyartasi osszetevok ossz erteke  osztva gyartasi osszetevok ossznettoja
            String sumprice = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET*PR) AS VARCHAR) AS value "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M'))", parht));

            //-HA NINCS EREDMENY AKKOR 0
            if ((sumprice == null) || (sumprice.trim().compareTo("") == 0)) {
                sumprice = "0";
            }

            //-TENYLEGES AR = osszes ar osztva a netto erteke-val
            //-a tenyleges netto = ioncsereltviz + reszletes osszetevok netto nem az ar szamitashoz hasznalt netto ertek
            //-ha osszesen a netto == 0 akkor 1-gyel osztunk
            BigDecimal bdSumNetto = new BigDecimal(sumnetto);
            BigDecimal bdTenylegesPrice = new BigDecimal(sumprice).divide((bdSumNetto.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : bdSumNetto), BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
            parht.put("tenyleges_ar", bdTenylegesPrice.toString());
            sc.log("sumprice=" + sumprice);

            //*************************
            //MENTESEK
            //************************* 
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET NET_R={tenyleges_mennyiseg}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID={id_gyartas}", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            //--TENYLEGES TOMEGES TERMEK ARANAK BEALLITASA
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET PR={tenyleges_ar}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN "
                            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T')))", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            //STO_MI TABLABAN IS FRISSITE
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET PR={tenyleges_ar}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

        }
    }

    public QueryResponse gyartas_save(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par = new String[]{"gydate", "uzem_id", "gyarto_id", "gyfelelos_id",
            "recept_id", "netto", "gyter_id", "note", "lastmoddate", "id"};
        int ret = -1;
        try {
            // /EMPTY PARAM CHECK
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));

            //FILL CAPTION
            parht.put("search_list", "'msg_yes_title','msg_no_title',"
                    + "'msg_modifiable1','msg_modifiable0',"
                    + "'make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

            Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                            + "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,"
                            + "CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                            + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"
                            + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,"
                            + "R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                            + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3"
                            + ",COALESCE(A.T1,'') AS t1,A.T2 AS t2"
                            + ",A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                            + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
                            + "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
                            + "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                            + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
                            + "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
                            + "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                            + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                            + "WHERE A.IV = 1 AND A.ID = {id}", ht));

            // THROWING EXCEPTION // NO TRANSACTION NEED
            if (gyartasht == null) {
                throw new Exception("make_status_storno_unmodificable");
            }

            // STATUS CHECK && DEPENDS ON PARAM CHECK
            String status_id = (String) gyartasht.get("c1");
            if (status_id.equals(make_gyartas.STATUS_MODIFICABLE)) {
                // STATUS 0 modifyable
                par = new String[]{"id",
                    "gyarto_id", "gydate", "gyfelelos_id", "uzem_id", "netto",
                    "recept_id", "gyter_id", "md"};

            } else if (status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
                // STATUS 1: LEGENERALT GYLAP
                par = new String[]{"id",
                    "gyarto_id", "gydate", "gyfelelos_id", "uzem_id",
                    "tenyleges_netto", "begindate", "enddate", "md"};

            } else if (status_id.equals(make_gyartas.STATUS_STORED)) {
                throw new Exception("make_status_storno_unmodificable");
            } else if (status_id.equals(make_gyartas.STATUS_STORNO)) {
                throw new Exception("make_status_stored_unmodificable");
            }

            // EMPTY  PARAM CHECK DEPENDS ON STATUS
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            // OPCIONALIS MEZOK ALAPERTEKEI
            if (ht.get("c3") == null || (((String) ht.get("c3")).equals(""))) {
                ht.put("c3", "0");
            }
            if (ht.get("t3") == null) {
                ht.put("t3", "");
            }
            if (ht.get("t2") == null) {
                ht.put("t2", "");
            }
            if (ht.get("t1") == null) {
                ht.put("t1", "");
            }

            //TRANSACTION START
            c.setAutoCommit(false);

            if (status_id.equals(make_gyartas.STATUS_MODIFICABLE)) {
                // STATUS 0 modifyable
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M "
                                + "SET D = to_timestamp('{gydate}','{timeformat}' ),"
                                + "ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},"
                                + "R_ID = {recept_id},NET = {netto},C2 = {gyter_id},C3 = {c3},"
                                + "T1 = '{t1}',T2 = '{t2}',CMT = '{note}',"
                                + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                                + "WHERE IV = 1 "
                                + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
                                + "AND ID = {id}", ht));

            } else if (status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
                //STATUS1 LEGENERALT TERMELESI LAP
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M "
                                + "SET "
                                + "ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},"
                                + "NET_R = {tenyleges_netto},BD = to_timestamp('{begindate}','{timeformat}' ),"
                                + "SD = to_timestamp('{enddate}','{timeformat}' ),"
                                + "T2 = '{t2}',CMT = '{note}',"
                                + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                                + "WHERE IV = 1 "
                                + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
                                + "AND ID = {id}", ht));
            }

            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            this.recalcTenylegesMennyiseg(c, ht, (String) ht.get("id"));

            c.commit();

        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage() == null
                    ? e.toString()
                    : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse gyartas_new(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();

        String[] par = new String[]{"gydate", "uzem_id", "gyarto_id", "gyfelelos_id", "recept_id", "netto", "gyartoter_id"};
        long ret = -1;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            String out_newid = null;

            //BekerdezesekhezKell
            String in_gyarto_id = (String) ht.get("gyarto_id");//Gyarto
            String in_gydate = (String) ht.get("gydate");//date
            String in_gyfelelos_id = (String) ht.get("gyfelelos_id");//GyarFelelos
            String in_matter_sid = (String) ht.get("matter_sid");//Anyag
            String in_netto = (String) ht.get("netto");
            String in_recept_id = (String) ht.get("recept_id");
            String in_uzem_id = (String) ht.get("uzem_id");

            //Default BeallitasokKell
            ht.put("t1", "");
            ht.put("t2", "");
            ht.put("c1", "0");
            ht.put("c2", ht.get("gyartoter_id"));
            ht.put("c3", "NULL");

            ht.put("enddate", "NULL");
            ht.put("begindate", "NULL");
            ht.put("tenyleges_netto", "0");

            ht.put("gyartasiszam", "");
            ht.put("note", "");

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_M (ID,M_SID,D,ID_F,W_ID,RW_ID,R_ID,NET,SN,NET_R,BD,SD,C1,C2,C3,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
                            + " VALUES "
                            + "(GEN_ID({session_schema}.S_MAKE_M),{matter_sid},to_timestamp('{gydate}','{timeformat}' ),{uzem_id},{gyarto_id},{gyfelelos_id},{recept_id},{netto},"
                            + "'{gyartasiszam}',{tenyleges_netto},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),{c1},"
                            + "{c2},{c3},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));

            if (ret != -1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null
                    ? e.toString()
                    : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
