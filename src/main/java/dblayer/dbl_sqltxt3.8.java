package dblayer;

// SQL text constants for store sale lists, delivery notes and stock rows.
public class dbl_sqltxt3
    {

        public static final String STORE_STORESALE_LIST_PMTR =
            "SELECT " +
                "TERMEK.N AS TITLE," +
                "TERMEK.CD AS stkmatter_frm_code," +
                "PARTNERTERMEK.PCSZ AS mb_frm_csz_pm," +
                "ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto," +
                "ME.HUN AS stkmatter_mfrm_me," +
                "VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp," +
                "CAST(VEVO.SID AS VARCHAR) AS vevokod," +
                "CIM.Z AS stkadress_frm_zip," +
                "CIM.V AS stkaddress_frm_telepules," +
                "CIM.U AS stkadress_frm_utca," +
                "CIM.M AS stkadress_frm_megye," +
                "CAST(CIM.SID_AD AS VARCHAR) AS vevocimkod," +
                "CAST(EXTRACT(YEAR FROM MIKI.MD) AS BIGINT) AS number_year," +
                "CAST(EXTRACT(MONTH FROM MIKI.MD) AS BIGINT) AS msg_month " +

            " FROM " +
                "{session_schema}.STO_MI MIKI " +
                    "JOIN {session_schema}.STO_MH MHKI ON " +
                        "MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 " +
                    "JOIN {session_schema}.STK_P VEVO ON " +
                        "MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 " +
                    "JOIN {session_schema}.STK_M TERMEK ON " +
                        "MIKI.SID_M=TERMEK.SID AND TERMEK.IV=1 " +
                        "LEFT JOIN {session_schema}.ALL_REG ME  " +
                            " ON TERMEK.ME=ME.ID " +
                    "LEFT JOIN {session_schema}.STO_MI MIBE ON " +
                        "MIKI.PR_SID=MIBE.ID " +
                    "LEFT JOIN {session_schema}.STO_MH MHBE ON " +
                        "MIBE.ID_MH=MHBE.ID " +
                    "JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON " +
                        "PARTNERTERMEK.P_SID=MHBE.SID_CO AND M_SID=MIKI.SID_M " +
                "LEFT JOIN (SELECT " +
                            "CASE WHEN CIM.Z IS NULL THEN '' ELSE CIM.Z||' ' END AS Z," +
                            "CIM.V AS V," +
                            "CASE WHEN CIM.U IS NULL THEN '' ELSE CIM.U||' ' END AS U," +
                            "CASE WHEN CIM.M IS NULL THEN '' ELSE CIM.M||' ' END AS M, " +
                            "SID_AD FROM {session_schema}.STK_P_AD CIM WHERE IV = 1) CIM ON " +
                    "MHKI.SID_AD=CIM.SID_AD " +
            "WHERE " +
                "(MHBE.ID_MN=1 OR MHBE.ID_MN=18) AND " +
                "MIKI.IPCK=0 AND " +
                "MIKI.IV=1 AND " +
                "MIBE.IV=1 AND " +
                "MHKI.IV=1 AND " +
                "MHBE.IV=1 AND " +
                "VEVO.IV=1 AND " +
                "TERMEK.IV=1 AND " +
                "MHBE.SID_CO = {sid_co} AND " +
                "MIKI.MD >= to_timestamp('{bd}','{dateformat}') AND " +
                "MIKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') " +
             "GROUP BY "+
                "13,14, " +
                "VEVO.N," +
                "VEVO.SID," +
                "CIM.Z," +
                "CIM.V," +
                "CIM.U," +
                "CIM.M," +
                "TERMEK.N," +
                "CIM.SID_AD, " +
                "MIKI.SID_M," +
                "PARTNERTERMEK.PCSZ," +
                "TERMEK.CD," +
                "ME.HUN " +
            "ORDER BY 13,14,VEVO.N,CIM.V,CIM.U,TERMEK.N,ME.HUN";

        public static final String STORE_STORESALE_LIST_VEVO=
        "SELECT " +
           	"TERMEK.N AS TITLE," +
        	"TERMEK.CD AS stkmatter_frm_code," +
        	"ROUND(SUM(MIKI.NET*-1),0) AS msg_saled_netto," +
        	"ME.HUN AS stkmatter_mfrm_me," +
        	"VEVO.N AS umassbf_frm_ssbf_vp_sid_nm_lkp," +
        	"CIM.NAME AS stkpartner_frm_addr0010 " +
        "FROM " +
        	"{session_schema}.STO_MI MIKI " +
        		"JOIN {session_schema}.STO_MH MHKI ON " +
        		   "MIKI.ID_MH=MHKI.ID AND MHKI.ID_MN=2 " +
        		"JOIN {session_schema}.STK_P VEVO ON " +
        			"MHKI.SID_CO=VEVO.SID AND VEVO.IV=1 " +
        		"JOIN {session_schema}.v_stk_matter_lst TERMEK ON " +
        			"MIKI.SID_M=TERMEK.SID " +
        		    "LEFT JOIN {session_schema}.ALL_REG ME " +
        			   "ON TERMEK.ME=ME.ID " +
        			"LEFT JOIN {session_schema}.STO_MI MIBE ON " +
        			"MIKI.PR_SID=MIBE.ID " +
        				"LEFT JOIN {session_schema}.STO_MH MHBE ON " +
        					"MIBE.ID_MH=MHBE.ID " +
        					"JOIN {session_schema}.UMA_PMTR PARTNERTERMEK ON " +
        					"PARTNERTERMEK.P_SID=MHBE.SID_CO AND PARTNERTERMEK.M_SID=MIKI.SID_M " +
        					"LEFT JOIN (SELECT NAME, SID_AD FROM {session_schema}.V_STK_ADDRESS CIM) CIM ON " +
        					"MHKI.SID_AD=CIM.SID_AD " +
        "WHERE " +
        	"MIKI.IPCK=0 AND "+
        	"MIKI.IV=1 AND "+
        	"MHKI.IV=1 AND "+
        	"VEVO.IV=1 AND "+
        	"TERMEK.IV=1 AND "+
        	"MHKI.MD >= to_timestamp('{bd} 00:00:00','{timeformat}') AND "+
        	"MHKI.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND "+
        	"MHKI.SID_CO={sid_co} "+
        "GROUP BY "+
        	"VEVO.N,"+
        	"VEVO.SID,"+
        	"CIM.NAME,"+
        	"TERMEK.N," +
        	"CIM.SID_AD, "+
        	"MHKI.SID_AD," +
        	"MIKI.SID_M,"+
        	"PARTNERTERMEK.PCSZ,"+
        	"TERMEK.CD,"+
        	"ME.HUN "+

        "ORDER BY "+
        	"VEVO.N,"+
        	"CIM.NAME,"+
        	"TERMEK.N,"+
        	"ME.HUN";



        public static final String STO_SET_DELIVERY_NO_NEED_CAUSE=
                "UPDATE {session_schema}.STO_MH " +
                "SET " +
                    "NPCMT=CASE WHEN NPCMT IS NULL THEN '' ELSE NPCMT||' ' END||'{nonpublicnote}' " +
                "WHERE ID={id_mh}";


        public static final String STO_GET_OFI_NEED_STOREIN=
                "SELECT "+
                    "PMTR.NM AS TITLE,"+
                    "M.N AS stkmatter_frm_name,"+
                    "P.N AS prc_deliver_name,"+
                    "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"+
                    "OFI.NET AS umassbt_frm_ssbt_men,"+
                    "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp," +
                    "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb," +
                    "BSZT.NAR AS umassbt_frm_ssbt_nar,"+
                    "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "+
                    "to_char(BSZ.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,"+
                    "CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1,"+
                    "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz,"+
                    "'' AS ofigetconnect_frm_doctype2," +
                    "'' AS mb_frm_deliverynumber " +
                " FROM {session_schema}.UMA_SSBT BSZT "+
                     "JOIN {session_schema}.OFI_C OFI ON "+
                     "OFI.ID_BI=BSZT.ID AND OFI.ID_DI IS NULL AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_'JOIN  " +
                     "{session_schema}.UMA_SSBF BSZ ON BSZ.ID=BSZT.ID_SZ " +
                     "JOIN {session_schema}.UMA_SZG C ON C.ID=BSZ.CS_ID " +
                     " JOIN {session_schema}.STK_P P ON "+
                     "BSZ.KP_TID=P.ID "+
                     "JOIN {session_schema}.UMA_PMTR PMTR ON BSZT.P_CSZ=PMTR.ID "+

                 "LEFT JOIN {session_schema}.STK_M KISZ ON " +
                    "KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 " +
                "LEFT JOIN {session_schema}.STK_M M ON "+

                "M.SID=PMTR.M_SID AND M.IV=1 WHERE M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1)"+
                " UNION "+
                "SELECT "+
                    "PMTR.NM AS TITLE,"+
                    "M.N AS stkmatter_frm_name,"+
                    "P.N AS prc_deliver_name,"+
                    "BSZT.c_egy AS umassbt_frm_ssbt_c_egy,"+
                    "OFI.NET AS umassbt_frm_ssbt_men,"+
                    "COALESCE(KISZ.N,' ') AS umassbt_frm_ssbt_kszn_id_lkp," +
                    "ROUND(BSZT.KSZDB/BSZT.MEN*OFI.NET,0) AS umassbt_frm_ssbt_kszdb," +
                    "BSZT.NAR AS umassbt_frm_ssbt_nar,"+
                    "BSZ.PZ_ID AS umassbf_frm_ssbf_pz_id, "+
                    "to_char(COALESCE(BSZ.D_T,BSZL.D_T),'{dateformat}')  AS umassbf_frm_ssbf_d_t,"+
                    "CASE WHEN BSZ.ID_SZ IS NULL THEN ' ' ELSE CAST(BSZ.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype1," +
                    "CASE WHEN BSZ.P_ID_SZ IS NULL THEN '' ELSE BSZ.P_ID_SZ END AS umassbf_frm_ssbf_p_id_sz," +
                    "CAST(BSZL.EV AS VARCHAR)||'/'||SZLC.SC||'/'||CASE WHEN BSZL.ID_SZ IS NULL THEN ' ' ELSE "+
                    "CAST(BSZL.ID_SZ AS VARCHAR) END AS ofigetconnect_frm_doctype2,"+
                    "BSZL.P_ID_SZ AS mb_frm_deliverynumber "+
                "FROM {session_schema}.UMA_SLBT BSZT "+
                    "JOIN {session_schema}.OFI_C OFI ON "+
                    "OFI.ID_DI=BSZT.ID AND OFI.ID_MI IS NULL AND OFI.TY LIKE '___1_' "+
                    "JOIN {session_schema}.UMA_SLBF BSZL ON "+
                    "BSZL.ID=OFI.ID_DH "+
                        "JOIN {session_schema}.UMA_SZG SZLC ON "+
                        "SZLC.ID=BSZL.CS_ID "+
                        "JOIN {session_schema}.STK_P P ON "+
                        "BSZL.KP_TID=P.ID "+
                        "JOIN {session_schema}.UMA_PMTR PMTR ON "+
                        "BSZT.P_CSZ=PMTR.ID "+
                        "LEFT JOIN {session_schema}.STK_M KISZ ON " +
                        "KISZ.SID =BSZT.KSZN_ID AND KISZ.IV=1 "+
                        " LEFT JOIN  {session_schema}.UMA_SSBF BSZ ON "+
                        "BSZ.ID=OFI.ID_BH "+
                        "LEFT JOIN {session_schema}.UMA_SZG C ON "+
                "C.ID=BSZ.CS_ID "+
                "LEFT JOIN {session_schema}.STK_M M ON "+
                 "M.SID=PMTR.M_SID AND M.IV=1 WHERE M.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G=2 AND IV=1) ORDER BY 10";

        public static final String STO_GETDATA_STOCKROW = "" +
                "SELECT " +
                "COALESCE(CAST(id AS VARCHAR),'NULL') AS stockid," +
                "COALESCE(CAST(id_s AS VARCHAR),'NULL') AS storeid," +
                "COALESCE(CAST(ql_id_reg AS VARCHAR),'NULL') AS quality_id," +
                "idc," +
                "COALESCE(CAST(net AS VARCHAR),'NULL') AS netto," +
                "COALESCE(CAST(bru AS VARCHAR),'NULL') AS brutto," +
                "COALESCE(CAST(id_in AS VARCHAR),'NULL') AS idin," +
                "COALESCE(CAST(pr_sid AS VARCHAR),'NULL') AS prsid," +
                "COALESCE(CAST(s_sid AS VARCHAR),'NULL') AS storesid," +
                "COALESCE(CAST(pr AS VARCHAR),'NULL') AS price," +
                "COALESCE(CAST(ie AS VARCHAR),'NULL') AS isedit," +
                "COALESCE(CAST(ichk AS VARCHAR),'NULL') AS ischeck," +
                "COALESCE(CAST(id_u AS VARCHAR),'NULL') AS iduser," +
                "COALESCE(CAST(id_um AS VARCHAR),'NULL') AS idusermod," +
                "COALESCE(CAST(id_ud AS VARCHAR),'NULL') AS iduserdel," +
                "COALESCE(to_char(ed,'{timeformat}'),'NULL') AS createdate," +
                "COALESCE(to_char(md,'{timeformat}'),'NULL') AS lastmoddate," +
                "COALESCE(to_char(xd,'{timeformat}'),'NULL') AS deldate," +
                "COALESCE(CAST(sid_m AS VARCHAR),'NULL') AS mattersid," +
                "COALESCE(CAST(ty_in AS VARCHAR),'NULL') AS typein," +
                "COALESCE(CAST(id_prj AS VARCHAR),'NULL') AS projid," +
                "COALESCE(ocmt,'NULL') AS occupnote," +
                "COALESCE(CAST(id_o AS VARCHAR),'NULL') AS id_occup," +
                "COALESCE(CAST(ipck AS VARCHAR),'NULL') AS ispack," +
                "COALESCE(to_char(od,'{timeformat}'),'NULL') occupdate," +
                "COALESCE(CAST(id_uo AS VARCHAR),'NULL') AS iduseroccup," +
                "COALESCE(cmt,'NULL') AS note," +
                "COALESCE(CAST(id_prji AS VARCHAR),'NULL') AS projitemid," +
                "t1 AS store_t1," +
                "t2 AS store_t2," +
                "t3 AS store_t3," +
                "t4 AS store_t4," +
                "t5 AS store_t5," +
                "COALESCE(CAST(n1 AS VARCHAR),'NULL') AS store_n1," +
                "COALESCE(CAST(n2 AS VARCHAR),'NULL') AS  store_n2," +
                "COALESCE(CAST(n3 AS VARCHAR),'NULL') AS  store_n3," +
                "COALESCE(CAST(n4 AS VARCHAR),'NULL') AS  store_n4," +
                "COALESCE(CAST(n5 AS VARCHAR),'NULL') AS store_n5 ," +
                "COALESCE(to_char(d1,'{timeformat}'),'NULL') AS store_d1," +
                "COALESCE(to_char(d2,'{timeformat}'),'NULL') AS store_d2," +
                "COALESCE(to_char(d3,'{timeformat}'),'NULL') AS store_d3," +
                "COALESCE(to_char(d4,'{timeformat}'),'NULL') AS store_d4," +
                "COALESCE(to_char(d5,'{timeformat}'),'NULL') AS store_d5 " +
                "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={stockid}";


        public static final String STO_GETDATA_PACKSTOCKROW = "SELECT " +
                "COALESCE(CAST(id AS VARCHAR),'NULL') AS packid," +
                "COALESCE(CAST(id_s AS VARCHAR),'NULL') AS packstoreid," +
                "COALESCE(CAST(ql_id_reg AS VARCHAR),'NULL') AS packquality_id," +
                "idc AS packidc," +
                "COALESCE(CAST(net AS VARCHAR),'NULL') AS packnetto," +
                "COALESCE(CAST(bru AS VARCHAR),'NULL') AS packbrutto," +
                "COALESCE(CAST(id_in AS VARCHAR),'NULL') AS packidin," +
                "COALESCE(CAST(pr_sid AS VARCHAR),'NULL') AS packprsid," +
                "COALESCE(CAST(s_sid AS VARCHAR),'NULL') AS packstoresid," +
                "COALESCE(CAST(pr AS VARCHAR),'NULL') AS packprice," +
                "COALESCE(CAST(ie AS VARCHAR),'NULL') AS packisedit," +
                "COALESCE(CAST(ichk AS VARCHAR),'NULL') AS packischeck," +
                "COALESCE(CAST(id_u AS VARCHAR),'NULL') AS packiduser," +
                "COALESCE(CAST(id_um AS VARCHAR),'NULL') AS packidusermod," +
                "COALESCE(CAST(id_ud AS VARCHAR),'NULL') AS packiduserdel," +
                "COALESCE(to_char(ed,'{timeformat}'),'NULL')AS packcreatedate," +
                "COALESCE(to_char(md,'{timeformat}'),'NULL') AS packlastmoddate," +
                "COALESCE(to_char(xd,'{timeformat}'),'NULL') AS packdeldate," +
                "COALESCE(CAST(sid_m AS VARCHAR),'NULL') AS packmattersid," +
                "COALESCE(CAST(ty_in AS VARCHAR),'NULL') AS packtypein," +
                "COALESCE(CAST(id_prj AS VARCHAR),'NULL') AS packprojid," +
                "COALESCE(ocmt,'NULL') AS packoccupnote," +

                "COALESCE(CAST(id_o AS VARCHAR),'NULL') AS packid_occup," +

                "COALESCE(CAST(ipck AS VARCHAR),'NULL') AS packispack," +
                "COALESCE(to_char(od,'{timeformat}'),'NULL') packoccupdate," +
                "COALESCE(CAST(id_uo AS VARCHAR),'NULL') AS packiduseroccup," +
                "COALESCE(cmt,'NULL') AS packnote," +
                "COALESCE(CAST(id_prji AS VARCHAR),'NULL') AS packprojitemid," +
                "t1 AS packstore_t1," +
                "t2 AS packstore_t2," +
                "t3 AS packstore_t3," +
                "t4 AS packstore_t4," +
                "t5 AS packstore_t5," +
                "COALESCE(CAST(n1 AS VARCHAR),'NULL') AS packstore_n1," +
                "COALESCE(CAST(n2 AS VARCHAR),'NULL') AS  packstore_n2," +
                "COALESCE(CAST(n3 AS VARCHAR),'NULL') AS  packstore_n3," +
                "COALESCE(CAST(n4 AS VARCHAR),'NULL') AS  packstore_n4," +
                "COALESCE(CAST(n5 AS VARCHAR),'NULL') AS packstore_n5 ," +
                "COALESCE(to_char(d1,'{timeformat}'),'NULL') AS packstore_d1," +
                "COALESCE(to_char(d2,'{timeformat}'),'NULL') AS packstore_d2," +
                "COALESCE(to_char(d3,'{timeformat}'),'NULL') AS packstore_d3," +
                "COALESCE(to_char(d4,'{timeformat}'),'NULL') AS packstore_d4," +
                "COALESCE(to_char(d5,'{timeformat}'),'NULL') AS packstore_d5 " +
                "FROM {session_schema}.STO_ST WHERE IV=1 AND ID={idin}";

    }
