package dblayer;


/*
 * dbl_sqltxt
   Stringek tárolása, paraméterezett lekérdezéshez SQL stringek kezelése.
   A {} közötti részeket a lekérdezés futtatása előtt kell behelyettesíteni.
*/

public class dbl_sqltxt {

    //GET SPLECIFIC DATA AND INFOS

    public final static String STK_EMAILID_SEARCH="SELECT CAST(A.ID AS VARCHAR) AS ID, "+
                                                "A.VAL AS TITLE,"+
                                                "CAST('email' AS VARCHAR) AS ICONNAME, "+
                                                "A.CMT AS msg_note_hdr,"+
                                                "CAST(A.ID AS VARCHAR) AS TAG0,"+
                                                "to_char(A.MD,'{timeformat}') AS TAG1, "+
                                                "'1' AS TAG2, "+
                                                "CAST(B.ID AS VARCHAR) AS TAG3,"+
                                                "to_char(B.MD,'{timeformat}') AS TAG4 "+
                                                "FROM (SELECT * FROM {session_schema}.STK_PGR_AV A WHERE A.IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND A.SID_E={otherid} AND A.ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A "+
                                                "JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";

     public final static String STK_EMAIL_SEARCH="SELECT A.VAL AS ID, "+
                                                "A.VAL AS TITLE,"+
                                                "CAST('email' AS VARCHAR) AS ICONNAME, "+
                                                "A.CMT AS msg_note_hdr,"+
                                                "CAST(A.ID AS VARCHAR) AS TAG0,"+
                                                "to_char(A.MD,'{timeformat}') AS TAG1, "+
                                                "'1' AS TAG2, "+
                                                "CAST(B.ID AS VARCHAR) AS TAG3,"+
                                                "to_char(B.MD,'{timeformat}') AS TAG4 "+
                                                "FROM (SELECT * "+
                                                "  FROM {session_schema}.STK_PGR_AV A WHERE IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A "+
                                                " JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1";




    public static final String STK_ENTITYGROUP_LIST_C="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,A.ICON AS ICONNAME,to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,CAST(A.IP AS VARCHAR) AS TAG4,CAST(A.ID_REG AS VARCHAR) AS TAG5,B.IDC AS TAG6 "+
                                                      "FROM {session_schema}.{entitygroup_table} A "+
                                                      "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
                                                      "WHERE A.IV=1 "+
                                                      "ORDER BY 2,1";


    public static final String STK_ENTITYATTR_LIST_C="SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,A.ICON AS ICONNAME,"+
                                                     "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"+
                                                     "CAST(A.IP AS VARCHAR) AS TAG4,CAST(A.ID_REG AS VARCHAR) AS TAG5,B.IDC AS TAG6,"+
                                                     "CAST(A.TY AS VARCHAR) AS TAG7,CAST(A.PRI AS VARCHAR) AS TAG8,A.V_FN AS TAG9,A.V_FN_P AS TAG10,"+
                                                     "CASE WHEN A.TN IS NULL THEN '' ELSE A.TN END AS TAG12 {tag11} "+
                                                "FROM {session_schema}.{entityprop_table} A "+
                                                "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
                                                "WHERE A.IV=1 AND A.IC=0 AND A.ID_G={groupid} {typecondition} {isaddr_cond} "+
                                                "ORDER BY 2,1";

   public static final String STK_GROUP_GETENTITYATTRVAL="SELECT {entityname}  AS ENTITY_NAME, "+
                                                    "B.CMT AS ENTITY_NOTE, "+
                                                    "B.IC AS ENTITY_ICON,"+
                                                    "to_char(B.ED,'{timeformat}') AS ENTITY_ED,"+
                                                    "to_char(B.MD,'{timeformat}') AS ENTITY_MD,"+
                                                    "CAST(B.ID_U AS VARCHAR) AS ENTITY_ID_U,"+
                                                    "CAST(B.ID_UM AS VARCHAR) AS ENTITY_ID_UM,"+
                                                    "CAST(A.ID AS VARCHAR) AS ID,"+
                                                    "A.VAL AS VAL,"+
                                                    "CAST(B.ID AS VARCHAR) AS ENTITY_ID,"+
                                                    "CAST(A.SID_E AS VARCHAR) AS ENTITY_SID,"+
                                                    "A.CMT,"+
                                                    "to_char(A.ED,'{timeformat}') AS ED,"+
                                                    "to_char(A.MD,'{timeformat}') AS MD,"+
                                                    "CAST(A.ID_U AS VARCHAR) AS ID_U,"+
                                                    "CAST(A.ID_UM AS VARCHAR) AS ID_UM {isaddress} "+
                                                     "FROM ((SELECT ID,"+
                                                            "VAL,"+
                                                            "ID_E,"+
                                                            "ID_A,"+
                                                            "CMT,"+
                                                            "SID_E,"+
                                                            "ID_U,"+
                                                            "ID_UM,"+
                                                            "ED,"+
                                                            "MD "+
                                                            "{idaddress} "+
                                                            "FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid}) "+
                                                            "UNION "+
                                                            "(SELECT CAST(-1 AS BIGINT) AS ID,"+
                                                            "CAST('' AS VARCHAR) AS VAL,"+
                                                            "AA.ID AS ID_A,"+
                                                            "CAST(-1 AS BIGINT) AS ID_E,"+
                                                            "CAST('' AS VARCHAR) AS CMT,"+
                                                            "AB.SID_E AS SID_E,"+
                                                            "AA.ID_U AS ID_U,"+
                                                            "AA.ID_UM AS ID_UM,"+
                                                            "AA.ED AS ED,"+
                                                            "AA.MD AS MD "+
                                                            "{idaddress_attr} "+
                                                            "FROM (SELECT * FROM {session_schema}.{entityprop_table} WHERE IV=1 AND ID={propid}) AA "+
                                                            "JOIN (SELECT * FROM {session_schema}.{groupitemtable} WHERE IV=1 AND ID_G={groupid} "+
                                                                            " AND SID_E NOT IN (SELECT SID_E FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid})) AB ON AA.ID_G=AB.ID_G))  A "+
                                                   "JOIN {workplace_query1}(SELECT * FROM {session_schema}.{entityview} WHERE SID IN (SELECT SID_E FROM {session_schema}.{groupitemtable} WHERE ID_G = {groupid}){workplace_query2}{isemptyquery})  B "+
                                                   "ON A.SID_E = B.SID "+
                                                   " ORDER BY 1";


    public static final String STK_GROUP_GETENTITYATTRIDVAL="";


    public static final String STKP_GROUPPARTNER_GETDATA="SELECT CAST(ID AS VARCHAR) AS ID,N,CMT ,IC,CAST(SID AS VARCHAR) AS SID,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,"+
                                                         "to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,"+
                                                         "CAST(ID_UD AS VARCHAR) AS ID_UD,CASE WHEN PS IS NULL THEN '0' WHEN PS=0 THEN '0' ELSE '1' END AS ISPERSON,"+
                                                         "CAST(SID_P AS VARCHAR) AS SID_P,CAST(ID_PAD AS VARCHAR) AS ID_PAD "+
                                                         "FROM {session_schema}.STK_P WHERE IV = 1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID = {groupid})";

    public static final String STK_PARTNER_HTMLTABLE="SELECT CAST(SID AS VARCHAR) AS SID,N FROM {session_schema}.STK_P WHERE IV=1 AND (SID_P IS NULL OR SID_P=0)  AND SID<>1 ORDER BY 2";

    public static final String STK_PARTNERADDR_HTMLTABLE="SELECT CAST(A.SID_E AS VARCHAR) AS SID,CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END||"+
                                                         "' ( ' || CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},' "+
                                                                      "WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},' "+
                                                                      "WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},' "+
                                                                      "WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                                                                      " WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                                                                      " WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                                                                      " WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                                                                      " WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                                                                      " WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                                                                      " WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                                                                      " WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                                                                      " WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "+
                                                                      " WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                                                                      " WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                                                                      " WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                                                                      " WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                                                                      " ELSE '' END||' )' AS NAME FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E<>1 AND A.SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1";
    public static final String STK_PARTNERADDR_TABLE="SELECT CAST(A.ID AS VARCHAR) AS ID,CASE WHEN A.NAME IS NULL THEN '' ELSE A.NAME END || CASE WHEN A.M IS NULL THEN '' ELSE ', '||A.M END AS TITLE,"+
                                                     " CASE WHEN A.TY='0000' THEN '{stkpartner_frm_addr0000},' "+
                                                                      "WHEN A.TY='0001' THEN '{stkpartner_frm_addr0001},' "+
                                                                      "WHEN A.TY='0010' THEN '{stkpartner_frm_addr0010},' "+
                                                                      "WHEN A.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
                                                                      " WHEN A.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
                                                                      " WHEN A.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
                                                                      " WHEN A.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
                                                                      " WHEN A.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
                                                                      " WHEN A.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
                                                                      " WHEN A.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
                                                                      " WHEN A.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
                                                                      " WHEN A.TY ='1011' THEN '{stkpartner_frm_addr1011}' "+
                                                                      " WHEN A.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
                                                                      " WHEN A.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
                                                                      " WHEN A.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
                                                                      " WHEN A.TY ='1111' THEN '{stkpartner_frm_addr1111}'"+
                                                                      " ELSE '' END AS stostore_frm_type_hdr "+
                                                       "FROM {session_schema}.V_STK_ADDR A WHERE A.SID_E={partner_sid} AND A.SID_E  IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1) ORDER BY 1";

    public static final String STK_PARTNERADDR_SID="SELECT CAST(A.SID_AD AS VARCHAR) AS SID_ad FROM {session_schema}.STK_P_AD A WHERE A.ID={id}";

    public static final String STK_PARTNERPERSON_HTMLTABLE="SELECT CAST(A.SID_P AS VARCHAR) AS SID,A.N || CASE WHEN A.CMT IS NOT NULL AND TRIM(A.CMT)<>'' THEN ' - ' ||TRIM(A.CMT) ELSE '' END || CASE WHEN A.ID_PAD IS NOT NULL THEN B.ADDRSTR ELSE '' END AS NAME "+
                                                            "FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P IS NOT NULL AND SID_P<>0) "+
                                                            " A LEFT JOIN (SELECT  ID,' ( ' || CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || V || ' ' || U ||' )' AS ADDRSTR "+
                                                            "FROM {session_schema}.STK_P_AD) B "+
                                                            " ON A.ID_PAD=B.ID "+
                                                            " WHERE A.SID_P<>1 AND A.SID_P IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) ORDER BY 1";

    public static final String STK_PARTNERATTR_HTMLTABLE="SELECT CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN CAST(P.SID_P AS VARCHAR) ELSE CAST(P.SID AS VARCHAR) END AS SID,A.{lang} AS ATTRNAME,AV.VAL ||CASE WHEN P.SID_P IS NOT NULL AND  P.SID_P>0 THEN ' (  ' ||P.N||' )' ELSE '' END  ||CASE WHEN B.ADDRSTR IS NOT NULL THEN  B.ADDRSTR ELSE '' END AS NAME "+
                                                         "FROM {session_schema}.v_stk_pattrv  AV "+
                                                         "JOIN (SELECT AA.ID AS ID, BB.{lang} "+
                                                         "FROM {session_schema}.STK_PGR_A AA "+
                                                         "JOIN {session_schema}.v_stk_pattrn BB "+
                                                         "ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC=0) A "+
                                                         "ON A.ID=AV.ID_A "+
                                                         "LEFT JOIN (SELECT  ID,' ( ' || CASE  WHEN Z = '' THEN '' ELSE Z || ' ' END || V || ' ' || U ||' )' AS ADDRSTR FROM {session_schema}.STK_P_AD) B "+
                                                         "ON AV.ID_AD=B.ID "+
                                                         "JOIN (SELECT SID,SID_P,N FROM {session_schema}.STK_P WHERE IV=1 AND SID<>1) P ON AV.SID_E=P.SID "+
                                                         "ORDER BY 1,2";

    public static final String STK_PARTNERADDR_FOR_BILL= "SELECT  COALESCE(Z,'') AS bill_zip,COALESCE(V,'') AS bill_city, "+
                                                              "COALESCE(U,'') AS bill_street FROM {session_schema}.STK_P_AD  WHERE IV=1 AND SID_E={sid} AND TY LIKE '1___'";
	
    public static final String STK_GET_MAIN_PARTNERADDRESS="SELECT id,ty,name FROM {session_schema}.v_stk_addr WHERE sid_e = {sid} AND ty IN (SELECT MAX(ty)FROM {session_schema}.v_stk_addr WHERE sid_e={sid})";

    public static final String STO_STOCK_PRSID  ="SELECT CAST(A.ATTR_ID AS VARCHAR)||';'||CAST(A.PR_SID AS VARCHAR) AS key, A.VAL AS val "+
                                                  "FROM "+
                                                  "{session_schema}.STO_PR_ATTR A "+
                                                  "WHERE A.PR_SID IN (SELECT PR_SID FROM "+
                                                                "{session_schema}.STO_ST WHERE SID_M = {matter_sid})";



    public static final String UMA_GET_SSBF_KIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
                                                        "to_char(A.D_K,'{dateformat}') AS TITLE,\n"+
                                                        "B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+

                                                        "to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,\n"+
                                                        "to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,\n"+
                                                        "A.HV AS umassbf_frm_ssbf_hv,\n"+
                                                        "CAST(A.S_BR-A.KIEO AS VARCHAR) AS umassbf_frm_fizosszeg,\n"+
                                                        "A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,\n"+
                                                        "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,\n"+
                                                        "CAST(A.S_BR AS VARCHAR) AS umassbf_frm_ssbf_s_br,\n"+
                                                        "CAST(A.KIEO AS VARCHAR) AS umassbf_frm_ssbf_kieo,\n"+
                                                        "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,\n"+
                                                        "A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,\n"+
                                                        "A.HNT AS msg_note_hdr "+
                                                        "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+
                                                        "      FROM (SELECT * FROM {session_schema}.UMA_SSBF       WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate}','{timeformat}')       AND  to_timestamp('{enddate}','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA \n"+
                                                        " JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+
                                                        " LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+
                                                        "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID \n"+
                                                        "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,7";


     public static final String UMA_GET_SSBF_KIEGY_LIST_NUM="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,A.HV AS umassbf_frm_ssbf_hv,"+
                                                                                  "A.S_BR-A.KIEO AS umassbf_frm_fizosszeg,A.CB AS umassbf_frm_ssbf_pz_id,A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
                                                                                  "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
                                                                                  "A.S_BR AS umassbf_frm_ssbf_s_br,A.KIEO AS umassbf_frm_ssbf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
                                                                                  "A.HNT AS msg_note_hdr "+
                                                                                  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD      FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA      JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
                                                                                  "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
                                                                                  "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,8";


    public static final String UMA_GET_SSBF_ISKIEGY_LIST="SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'AS TITLE,A.HV AS umassbf_frm_ssbf_hv,"+
                                                        "A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
                                                        "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
                                                        "A.S_BR AS umassbf_frm_ssbf_s_br,A.KIEO AS umassbf_frm_ssbf_kieo,CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+

                                                        "A.HNT AS msg_note_hdr "+
                                                        "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod       FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND  to_timestamp('{enddate} 23:59:59','{timeformat}') AND ((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))) AA      JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
                                                        "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
                                                        "LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID ORDER BY 3,2,5";


    public static final String UMA_SSB_SET_KIEGY="UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},"+
                                                "KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg} WHERE ID={id}";

    public static final String UMA_SSB_REVOKE_KIEGY="UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},"+
                                                "KIED=NULL,D_P=NULL,KIEO=0 WHERE ID={id}";
}
