package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_ofiout_services {
    static prov_Logger sc;

    /**
     * Lists source documents (bills, deliveries, store moves, orders) that can feed a new document
     * of type "doctype" (1, 2 or 3), optionally narrowed to one source type by "fromdoctype". It
     * writes derived keys into the caller's ht, and the SQL templates below read them through
     * {name} placeholders.
     */
    public QueryResponse getfromdocforstoremove(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"fromdoctype", "doctype"};
        // "fromdoctype" holds the source document type and the partner sid, separated by ';'
        String fromdoctype = ((String) ht.get("fromdoctype")).split(";", 2)[0];
        // If "fromdoctype" has no ';', index 1 throws here, before the try. The exception then
        // reaches the caller instead of coming back as a status "4" response. A value such as "3;"
        // gives fromdoctype "3" and an empty partner_sid.
        String partner_sid = ((String) ht.get("fromdoctype")).split(";", 2)[1];
        try {
            sc.log("getfromdocforstoremove ht=" + ht);
            String doctype = (String) ht.get("doctype");
            if (doctype == null) {
                throw new Exception("emty_parameterdoctype");
            }
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            String address_sid = (String) ht.get("address_sid");
            sc.log("---- orig address_sid=" + address_sid);
            // A parameter stored for the target doctype overrides any "ofiitemtype" passed by the
            // caller, but only when it is non-blank. Doctypes other than 1, 2 and 3 read no
            // parameter.
            if (doctype.compareTo("1") == 0) {
                paramht.put("idc", "PAR_BILLOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defbill_ofiitemtype = param;
                    ht.put("ofiitemtype", defbill_ofiitemtype);
                }
            } else if (doctype.compareTo("2") == 0) {
                paramht.put("idc", "PARDELIVOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defdeliv_ofiitemtype = param;
                    ht.put("ofiitemtype", defdeliv_ofiitemtype);
                }

            } else if (doctype.compareTo("3") == 0) {
                paramht.put("idc", "PARSTOREMOVEOUT_OFIITEMTYPE");
                String param = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if (!(param == null || param.trim().length() == 0)) {
                    String defstoremove_ofiitemtype = param;
                    ht.put("ofiitemtype", defstoremove_ofiitemtype);
                }
            }

            String langdocbill = "";
            String langdocdeliv = "";
            String langdocstoremove = "";
            String langdocorder = "";

            if (prov_Servlet.sqldebug)
                sc.log("doctype=" + doctype);
            if (prov_Servlet.sqldebug)
                sc.log("fromdoctype=" + fromdoctype);
            // A non-numeric doctype throws here and is reported as status "4". A numeric doctype
            // outside 1–3, or a fromdoctype matching no branch, falls through and returns the
            // empty QueryResponse.
            int idoctype = Integer.parseInt(doctype);

            // An empty partner puts the literal NULL into the template. The test
            // "{storemove_frm_comp_sid} IS NULL" then reads "NULL IS NULL", which is true, so the
            // P_SID filter is switched off and every partner matches.
            if (partner_sid.compareTo("") == 0) {
                ht.put("storemove_frm_comp_sid", "NULL");
            } else {
                ht.put("storemove_frm_comp_sid", sqlNumber(partner_sid));
            }

            // The default "0" applies only when neither the caller nor the parameter lookup above
            // supplied an item type.
            if (ht.get("ofiitemtype") == null)
                ht.put("ofiitemtype", "0");
            String itemtype = (String) ht.get("ofiitemtype");
            // Several item types are separated by ';'. For example, "3;5" yields " AND TY_I IN
            // (3,5) ", and the default "0" yields " AND TY_I IN (0) ". A trailing ';' is dropped
            // by split, but an inner empty part such as "3;;5" reaches sqlNumber and throws.
            String[] itemtype_a = itemtype.split(";");
            if (itemtype_a == null) {
                itemtype_a = new String[1];
                itemtype_a[0] = itemtype;
            }
            String itemcond = " AND TY_I IN (";
            for (int i = 0; i < itemtype_a.length; i++) {
                itemcond = itemcond + (i == 0 ? "" : ",") + sqlNumber(itemtype_a[i]);
            }
            itemcond = itemcond + ") ";
            ht.put("ofiitemcond", itemcond);


            // The localized labels are copied into "docorder", "docbill", "docdeliv" and
            // "docstoremove", which fill the '{docXXX}' literals in the queries. A missing label
            // becomes "". If the lookup returns no "langht", none of these keys is put into ht.
            ht.put("search_name", "ofigetconnect_frm_doctype%");
            Hashtable langht = bl_law_mainservices.getlang_data(c, ht);
            if ((langht != null) && (langht.get("langht") != null)) {
                langht = (Hashtable) langht.get("langht");
                langdocorder = (String) langht.get("ofigetconnect_frm_doctype0");
                langdocbill = (String) langht.get("ofigetconnect_frm_doctype1");
                langdocdeliv = (String) langht.get("ofigetconnect_frm_doctype2");
                langdocstoremove = (String) langht.get("ofigetconnect_frm_doctype3");
                langdocorder = (langdocorder == null ? "" : langdocorder);
                langdocbill = (langdocbill == null ? "" : langdocbill);
                langdocdeliv = (langdocdeliv == null ? "" : langdocdeliv);
                langdocstoremove = (langdocstoremove == null ? "" : langdocstoremove);
                ht.put("docorder", langdocorder);
                ht.put("docbill", langdocbill);
                ht.put("docdeliv", langdocdeliv);
                ht.put("docstoremove", langdocstoremove);
            }


            // The TY pattern depends on the target doctype. Target 1 requires '1' as the second
            // character ('_1%'), target 2 as the third ('__1%'), and target 3 as the fourth
            // ('___1%'). Each query also keeps only OFI_OC rows whose link column for the target
            // type is null: ID_BH for 1, ID_DH for 2 and ID_MH for 3.
            if (fromdoctype.compareTo("") == 0 && idoctype == 1) {
                // With no source type given, all source kinds are combined by UNION. ORDER BY
                // 7,3,2 sorts by the document label column, then TITLE, then the number, so the
                // UNION branches must keep the same column count and order.
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID ) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0,AA.SID_AD  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1)  UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ) ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("3") == 0 && idoctype == 1) {//STO
                // The address column uses a LEFT JOIN, so store moves without an address still
                // appear, with an empty address text.
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0, SID_AD          FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("2") == 0 && idoctype == 1)
            {
                // Unlike the other doctype 1 queries, this one has no TY pattern condition.
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.VP_A_ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,AA.VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.VP_A_ID=AD.ID  ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }


            if (fromdoctype.compareTo("0") == 0 && idoctype == 1) // order to deliv
            {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.ID_AC IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,AA.ID_AC FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL {ofiitemcond} AND TY LIKE '_1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID  LEFT JOIN {session_schema}.STK_P_AD AD ON A.ID_AC=AD.ID ORDER BY 7,3,2", "msg_partnername_hdr", par);
            }


            if (fromdoctype.compareTo("") == 0 && idoctype == 2) {
                // Doctype 2 rows carry no address column, so the label sits in column 6, and ORDER
                // BY 6,3 sorts by label, then TITLE.
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND  TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID) ORDER BY 6,3", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("3") == 0 && idoctype == 2) {
                // This query does have an address column, yet it still orders by column 6, here
                // the date, then TITLE.
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN A.SID_AD IS NULL THEN '' ELSE Z||' '||V||' '||U END AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docstoremove}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID, AA.SID_AD,AA.ID_CO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_CO AS VARCHAR)||';'||CAST(AA.SID_CO AS VARCHAR) AS TAG0  FROM {session_schema}.STO_MH AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_CO=B.ID LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 ORDER BY 6,3", "msg_partnername_hdr", par);
            }
            if (fromdoctype.compareTo("1") == 0 && idoctype == 2) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID ORDER BY 6,3", "msg_partnername_hdr", par);
            }
            if (fromdoctype.compareTo("0") == 0 && idoctype == 2) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DH IS NULL  {ofiitemcond} AND TY LIKE '__1%' AND ({storemove_frm_comp_sid} IS NULL  OR P_SID = {storemove_frm_comp_sid}))) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID ORDER BY 6,3", "msg_partnername_hdr", par);
            }


            // address filters used by the queries below
            if (address_sid != null) {
                // The address sid goes into the SQL text, so it is first reduced to a plain
                // integer by sqlNumber.
                address_sid = sqlNumber(address_sid);
                ht.put("address_cond_o", " AND ID_OH IN (SELECT ID FROM ORD_OHC WHERE ID_AC IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_b", " AND ID_BH IN (SELECT ID FROM UMA_SSKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_d", " AND ID_DH IN (SELECT ID FROM UMA_SLKF WHERE VP_A_ID IN (SELECT ID FROM STK_P_AD WHERE SID_AD=" + address_sid + ")) ");
                ht.put("address_cond_m", " AND ID_MH IN (SELECT ID FROM STO_MH WHERE SID_AD =" + address_sid + ") ");
            } else {
                ht.put("address_cond_o", " ");
                ht.put("address_cond_b", " ");
                ht.put("address_cond_d", " ");
                ht.put("address_cond_m", " ");
            }


            if (fromdoctype.compareTo("") == 0 && idoctype == 3) {
                // Doctype 3 queries use an inner JOIN on STK_P_AD, so source documents without a
                // matching address are left out. Each UNION branch applies the address filter for
                // its own kind: b for bills, d for deliveries, o for orders.
                return get_table(c, ht, "(SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k,'{docbill}' AS ofiingetconnect_frm_document  FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID) UNION (SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%'  AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC) ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("1") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docbill}' AS ofiingetconnect_frm_document  FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID  FROM {session_schema}.UMA_SSKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_b})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("2") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.billdate AS umassbf_frm_ssbf_d_k, '{docdeliv}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.VP_TID ,CAST(AA.EV AS VARCHAR)||'/'||BB.SC||'/'||CASE WHEN AA.ID_SZ IS NULL THEN CAST('' AS VARCHAR) ELSE CAST(AA.ID_SZ AS VARCHAR) END AS docnumber,to_char(AA.D_K,'{dateformat}') AS billdate,CAST(AA.VP_TID AS VARCHAR)||';'||CAST(VP_SID AS VARCHAR) AS TAG0,VP_A_ID FROM {session_schema}.UMA_SLKF AA JOIN {session_schema}.UMA_SZG BB ON AA.CS_ID=BB.ID WHERE AA.ID IN (SELECT DISTINCT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_d})) A JOIN {session_schema}.STK_P B ON A.VP_TID=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.VP_A_ID ORDER BY 7,2", "msg_partnername_hdr", par);
            }

            if (fromdoctype.compareTo("0") == 0 && idoctype == 3) {
                return get_table(c, ht, "SELECT A.ID,A.docnumber AS ofiingetconnect_frm_number,B.N AS TITLE,A.TAG0,CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U  AS stkpartner_frm_address_hdr,A.lastmoddate AS msg_lastmoddate_hdr, '{docorder}' AS ofiingetconnect_frm_document FROM (SELECT CAST(AA.ID AS VARCHAR) AS ID,AA.ID_PO ,CAST(AA.NR_Y AS VARCHAR)||'/'||AA.NR_C||'/'||AA.NR||CASE WHEN AA.NR_SC IS NULL THEN '' ELSE ' - '||CAST(AA.NR_SC AS VARCHAR) END ||'/'||AA.NR_D AS docnumber,to_char(AA.MD,'{timeformat}') AS lastmoddate,CAST(AA.ID_PO AS VARCHAR)||';'||CAST(AA.SID_PO AS VARCHAR) AS TAG0,ID_AC  FROM {session_schema}.ORD_OHC AA  WHERE AA.IV=1 AND AA.ID IN (SELECT DISTINCT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MH IS NULL {ofiitemcond} AND TY LIKE '___1%' AND ({storemove_frm_comp_sid} IS NULL OR P_SID = {storemove_frm_comp_sid}) {address_cond_o})) A JOIN {session_schema}.STK_P B ON A.ID_PO=B.ID JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC ORDER BY 7,2", "msg_partnername_hdr", par);
            }
        } catch (Exception e) {
            sc.log("getfromdocforstoremove error", e);
            if (qr == null) {
                qr = new QueryResponse();
            }
            // Some exceptions have no message, so their toString is sent instead so the caller
            // never gets a null message.
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            // Status "4" together with success=false marks the failure for the caller.
            qr.setStatus("4");
            qr.setSuccess(false);
            return qr;
        }
        // Reached only when no doctype/fromdoctype pair matched, so the response carries no rows.
        return qr;
    }

    /**
     * Parsing as a long lets only an optionally signed integer through, with surrounding blanks
     * trimmed. For example, " 042 " becomes "42". Anything else throws NumberFormatException,
     * which the catch in getfromdocforstoremove turns into status "4".
     */
    private static String sqlNumber(String value) {
        return String.valueOf(Long.parseLong(value.trim()));
    }

}
