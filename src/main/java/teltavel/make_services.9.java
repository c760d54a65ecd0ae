package teltavel;

import datastore.DateTimeUtility;
import datastore.make_atfejtes;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import reports.Bizonylat_atf;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * business logic level
 */
public class make_services {

    static prov_Logger sc;

    /**
     * Az id es md parameterek formai ellenorzese, mielott az SQL szovegbe kerulnek
     */
    private static void checkIdMd(Hashtable ht) throws Exception {
        try {
            Long.parseLong(String.valueOf(ht.get("id")));
        } catch (NumberFormatException e) {
            throw new Exception("invalid_parameter id");
        }
        String md = String.valueOf(ht.get("md"));
        if (md.indexOf('\'') >= 0 || md.indexOf('\\') >= 0) {
            throw new Exception("invalid_parameter md");
        }
    }

    /**
     * Atfejtesi bizonylat nyomtatasa
     *
     * @param ht id, md
     */
    public QueryResponse atfejtes_print(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "md"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }
            checkIdMd(ht);
            String sMsg = "";
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            //langht
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_atfejtes_error_ok','make_atfejtes_error_printed','kiszerelo_es_atfejtolap','atfejtolap_kod','doc_kiad_datum','atfejtolap_valtozat','datum_ora','atf_sorszam','keszt_alapa_gyartszam','keszt_alapa_nev','kiind_mennyiseg','jelenlegi_kiszforma','bh_kozuti_atf','kiind_gongy_azon','plomba_szam','letrehozando_kiszadatok','letrehozott_kiszadatok','msg_sorszam','netto','kisz_forma','darabszam','teny_netto','teny_kisz_forma','kiszgep','kiszvegzo','atf_intezk','atf_rogz_atado','atf_rogz_atvevo','visszamero','veszelyjel','termektipus','homogenizacio','kupaktipus','szivattyutipus','unszam_barca_csom','kisz_szin','gongyszam_suly','msg_me_darab','fuv_me_kg','24lkannaszin','5Lkannatipus','vedofelszereles','gongyszam_suly','24Lkannaszin'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            //dataht
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                    + "SN AS store,"
                    + "CAST(ID_S AS VARCHAR) AS store_id,"
                    + "CAST(PRI AS VARCHAR) AS priority,"
                    + "NR AS number,"
                    + "CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(ST_ID AS VARCHAR) AS status_id,"
                    + "MN AS matter,"
                    + "CAST(A.SID_M AS VARCHAR) AS matter_sid,"
                    + "ME AS mennyisegi_egyseg,"
                    + "A.IDC AS sarzsszam,"
                    + "CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
                    + "ORIG_PCKN AS orig_pack,"
                    + "CAST(ORIG_NET AS VARCHAR) AS orig_netto,"
                    + "ORIG_PCK_IDC AS orig_pack_idc,"
                    + "to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
                    + "CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,"
                    + "NEW_PCK AS new_pack,"
                    + "CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,"
                    + "REG.{lang} AS new_cimke,"
                    + "CAST(NEW_NET AS VARCHAR) AS new_netto,"
                    + "CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,"
                    + "CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,"
                    + "U_ATF AS user_atfejto,"
                    + "CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,"
                    + "U_ATFKONYV AS user_atfkonyvelo,"
                    + "CAST(ID_MH AS VARCHAR) AS id_storemovehead,"
                    + "NR_MH AS number_storemove,"
                    + "A.CMT AS note,"
                    + "to_char(A.MD,'{timeformat}') AS MD,"
                    + "CAST(A.ID_U AS VARCHAR) AS id_user_terv,"
                    + "U_T AS user_terv,"
                    + "CAST(PCK.NET AS VARCHAR) AS kgperpack "
                    + "FROM {session_schema}.MAKE_ATF A "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID "
                    + "LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 "
                    + "WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')", ht));

            if (dataht == null) { // Nincs ilyen rekord
                throw new Exception("msg_data_changed");
            }
            make_atfejtes atfdata = new make_atfejtes();
            atfdata.loadfromHt(dataht);
            if (atfdata.db_status_id.equals("2")) {
                sMsg = (String) langht.get("make_atfejtes_error_ok");
            }
            if (atfdata.db_status_id.equals("1")) {
                sMsg = (String) langht.get("make_atfejtes_error_printed");
            }
            if (atfdata.db_status_id.equals("0")) {
                ht.put("status_id", "1");
                ht.put("id_user_atfejto", ht.get("session_userid"));// akt user kerul az atfejto
                String in_user_print = bl_law_mainservices.getuserpersonname((String) ht.get("session_userid"), c, ht);
                ht.put("user_atfejto", in_user_print == null ? "" : in_user_print);

                c.setAutoCommit(false);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF SET "
                        + "ST_ID = {status_id},"
                        + "ID_U_ATF = {id_user_atfejto},"
                        + "U_ATF = '{user_atfejto}',"
                        + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                        + "ID_UM = {session_userid} "
                        + "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbopfailed");
                }
                c.commit();
            }
            Hashtable paramht = new Hashtable();

            //parancs parameter
            storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERPROP_MUSZAKIMEGNEV");
            String muszakimegnevprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("muszakimegnevprop_id", muszakimegnevprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_CSOMAGOLASICSOPORT");
            String csomagolasicsopprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("csomagolasicsopprop_id", csomagolasicsopprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_UNSZAM");
            String unszamprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("unszamprop_id", unszamprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_VESZELYJEL");
            String veszelyjelprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("veszelyjelprop_id", veszelyjelprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_KUPAKTIPUS");
            String kupaktipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kupaktipusprop_id", kupaktipusprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_24LKANNASZIN");
            String kannaszinprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kannaszinprop_id", kannaszinprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_HOMOGENIZACIO");
            String homogenizacio_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("homogenizacio_id", homogenizacio_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_5KGKANNATIPUS");
            String otlkannatipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("otlkannatipusprop_id", otlkannatipusprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_SZIVATTYU");
            String szivattyuprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("szivattyuprop_id", szivattyuprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_VEDOFELSZERELES");
            String vedofelszprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("vedofelszprop_id", vedofelszprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_KEMIAITIPUS");
            String kemiaitipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kemiaitipusprop_id", kemiaitipusprop_id);

            //anyag tul felkerese
            ht.put("matter_sid", atfdata.db_matter_sid);
            Hashtable propdataht = SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, REG.{lang} AS value FROM {session_schema}.STK_MGR_A_IDV MGRI "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=MGRI.IDVAL "
                    + "WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id},{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) "
                    + "AND MGRI.SID_E={matter_sid} AND MGRI.IV=1 "
                    + "UNION SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, MGRI.VAL AS value FROM {session_schema}.STK_MGR_AV MGRI "
                    + "WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id} ,{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) "
                    + "AND MGRI.SID_E={matter_sid} AND MGRI.IV=1", ht));

            //bizonylat
            dataht.put("doc_kiad_datum", "2011.04.01");
            dataht.put("datum_ora", DateTimeUtility.getSysTime(lang));
            dataht.put("atf_sorszam", atfdata.db_number);
            dataht.put("keszt_alapa_gyartszam", atfdata.db_sarzsszam);
            dataht.put("keszt_alapa_nev", atfdata.db_matter);
            dataht.put("kiind_mennyiseg", atfdata.db_orig_netto);
            dataht.put("kiind_me", atfdata.db_mennyisegi_egyseg);
            dataht.put("jelenlegi_kiszforma", atfdata.db_orig_pack);
            dataht.put("bh_kozuti_atf", "[]");

            dataht.put("kiind_gongy_azon", (atfdata.db_orig_pack_idc != null && !atfdata.db_orig_pack_idc.equals("")) ? atfdata.db_orig_pack_idc : "..................................");
            dataht.put("sorszam", "1");
            dataht.put("netto", atfdata.db_new_netto);
            dataht.put("ujkisz", atfdata.db_new_pack);
            dataht.put("cimke", atfdata.new_cimke);
            dataht.put("darab ", atfdata.db_new_pack_darab + " x " + atfdata.kgperpack + " " + langht.get("fuv_me_kg") + "/" + langht.get("msg_me_darab"));

            String val = (String) propdataht.get(veszelyjelprop_id);
            dataht.put("veszelyjel", val == null ? "" : val);

            val = (String) propdataht.get(kemiaitipusprop_id);
            dataht.put("termektipus", val == null ? "" : val);

            val = (String) propdataht.get(homogenizacio_id);
            dataht.put("homogenizacio", val == null ? "" : val);

            val = (String) propdataht.get(kupaktipusprop_id);
            dataht.put("kupaktipus", val == null ? "" : val);

            val = (String) propdataht.get(szivattyuprop_id);
            dataht.put("szivattyutipus", val == null ? "" : val);

            val = (String) propdataht.get(unszamprop_id);
            String val2 = (String) propdataht.get(csomagolasicsopprop_id);
            val = val == null ? "" : val + "/";
            val2 = val2 == null ? "" : val2;
            dataht.put("unszam_barca_csom", val + val2);

            val = (String) propdataht.get(otlkannatipusprop_id);
            dataht.put("ujkisz_labortul", val == null ? "" : val);

            val = (String) propdataht.get(kannaszinprop_id);
            dataht.put("kisz_szin", val == null ? "" : val);

            val = (String) propdataht.get(vedofelszprop_id);
            dataht.put("vedofelszereles", val == null ? "" : val);



            //bizonylatnyomtatas!
            qr.getHt();

            int marginleft, marginright, margintop, marginbottom;
            marginleft = 10;
            marginright = 10;
            margintop = 10;
            marginbottom = 10;


            sc.log("langht=" + langht);
            sc.log("dataht=" + dataht);
            Bizonylat_atf atf = new Bizonylat_atf(langht, dataht, marginleft, marginright, margintop, marginbottom);
            String dir = "";
            if (ht.get("dirforpdf") != null) {
                dir = (String) ht.get("dirforpdf");
            } else {
                dir = all_services.getTmpDir();
            }
            String sFileName = "atf_" + System.nanoTime() + ".pdf";
            File f = new File(dir + sFileName);
            if (!atf.makeFile(f)) {
                throw new Exception("msg_makepdf_error");
            }
            qr.addElement("pdfname", sFileName);
            if (sMsg != null && sMsg.length() > 0) {
                qr.addElement("msg", sMsg);
            }
        } catch (Exception e) {
            sc.log("error", e);
            try {
                if (!c.getAutoCommit()) {
                    c.rollback();
                }
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse atfejtes_rogz(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        return qr;
    }

    /**
     * Atfejtesi sorrendiseg valotzatsa
     * Modok:
     * 0: lista elejere
     * 1: egyel feljebb
     * 2: egyel lejjebb
     * 3: lista vegere
     *
     * @param ht id, md, mode
     */
    public QueryResponse atfejtes_mod_pri(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "md", "mode"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }
            checkIdMd(ht);
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                    + "SN AS store,"
                    + "CAST(ID_S AS VARCHAR) AS store_id,"
                    + "CAST(PRI AS VARCHAR) AS priority,"
                    + "NR AS number,"
                    + "CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(ST_ID AS VARCHAR) AS status_id,"
                    + "MN AS matter,"
                    + "CAST(A.SID_M AS VARCHAR) AS matter_sid,"
                    + "ME AS mennyisegi_egyseg,"
                    + "A.IDC AS sarzsszam,"
                    + "CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
                    + "ORIG_PCKN AS orig_pack,"
                    + "CAST(ORIG_NET AS VARCHAR) AS orig_netto,"
                    + "ORIG_PCK_IDC AS orig_pack_idc,"
                    + "to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
                    + "CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,"
                    + "NEW_PCK AS new_pack,"
                    + "CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,"
                    + "REG.{lang} AS new_cimke,"
                    + "CAST(NEW_NET AS VARCHAR) AS new_netto,"
                    + "CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,"
                    + "CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,"
                    + "U_ATF AS user_atfejto,"
                    + "CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,"
                    + "U_ATFKONYV AS user_atfkonyvelo,"
                    + "CAST(ID_MH AS VARCHAR) AS id_storemovehead,"
                    + "NR_MH AS number_storemove,"
                    + "A.CMT AS note,"
                    + "to_char(A.MD,'{timeformat}') AS MD,"
                    + "CAST(A.ID_U AS VARCHAR) AS id_user_terv,"
                    + "U_T AS user_terv,"
                    + "CAST(PCK.NET AS VARCHAR) AS kgperpack "
                    + "FROM {session_schema}.MAKE_ATF A "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID "
                    + "LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 "
                    + "WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')", ht));

            if (dataht == null) { // Nincs ilyen rekord
                throw new Exception("msg_data_changed");
            }
            make_atfejtes atfdata = new make_atfejtes();
            atfdata.loadfromHt(dataht);
            ht.put("atfejtes_date", atfdata.db_atfejtes_date);
            ht.put("priority", atfdata.db_priority);

            //utolso sor kerdezes, amivel le tudjuk tesztelni, hogy mar utolso-e
            String max_priority = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')", ht));
            ht.put("max_priority", max_priority);

            String mode = (String) ht.get("mode");
            int iMode = -1;
            try {
                iMode = Integer.valueOf(mode);
            } catch (NumberFormatException e) {
                iMode = -1;
            }
            if (iMode > 3 || iMode < 0) {
                sc.log("error mode=" + mode);
                throw new Exception("sorrendvalt_err");
            }
            Vector v_sqltxt = new Vector();
            switch (iMode) {
                case 0:
                    if (!atfdata.db_priority.equals("1")) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI<{priority}");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = 1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
                case 1:
                    if (!atfdata.db_priority.equals("1")) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}-1");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
                case 2:
                    if (!atfdata.db_priority.equals(max_priority)) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}+1");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}+1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                        break;
                    }
                case 3:
                    if (!atfdata.db_priority.equals(max_priority)) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI>{priority}");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {max_priority},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
            }
            c.setAutoCommit(false);
            for (int i = 0; i < v_sqltxt.size(); i++) {
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder((String) v_sqltxt.get(i), ht));
                if (ret < 0) {
                    throw new Exception("msg_dbopfailed");
                }
            }
            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                if (!c.getAutoCommit()) {
                    c.rollback();
                }
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
