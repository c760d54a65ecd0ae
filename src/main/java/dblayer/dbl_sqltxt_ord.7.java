package dblayer;

// SQL text constants for order and sales data.
public class dbl_sqltxt_ord {

    // SQL string constants - ORDER
      //incoming delivery items that have no bill linked yet
      public final static String UMA_GET_BEJOVOSZALLITO_MISSING_BILL=""
            +"SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,"
            +"CASE WHEN D.MEN >1000 THEN 'red' ELSE 'green' END AS FGCOLOR,"
                
            +"CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'"
            +"||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END "
            +"||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"
            +        "A.P_ID_SZ AS umaslbf_frm_slbf_p_id_sz,B.N AS uma_partner_name, "
            +        "to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,"
            +        "M.N AS stkmatter_frm_name,"
            +        "D.MEN AS umaslkt_frm_slkt_men,"
            +        "ME.{lang} AS stkmatter_mfrm_me,"
            +        "D.NAR AS umaslkt_frm_slkt_nar,"
            +        "PZ.{lang} AS umaslkf_frm_slkf_pz_id,"
            +        "A.HV AS umaslkf_frm_slkf_hv,"
            +        "to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create," 
            +        "A.NPCMT AS nonpublicnote_doc "
            +"FROM {session_schema}.UMA_SLBF A "
            +"JOIN (SELECT ID,ID_SZ AS ID_DH,MEN,NAR FROM {session_schema}.UMA_SLBT) D ON A.ID=D.ID_DH  "
            +"JOIN {session_schema}.STK_P B ON B.ID = A.KP_TID "
            +"JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID "
            +"JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_C WHERE ID_BH IS NULL AND TY LIKE '_1___' AND IV=1) OFI "
            +       "ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "
            +"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "
            +"JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "

            +"LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "  
            
            +"ORDER BY 2";
      
      public final static String STO_SALE_DATA_LIST="SELECT CASE WHEN A.ID IS NULL THEN 'NULL' ELSE CAST(A.ID AS VARCHAR) END||';NULL' AS ID,A.IDC AS TITLE,"
            +"CASE WHEN A.NET-A.NETR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.NET-A.NETR END AS multielem_frm_netto,"
            +"CASE WHEN A.BRU-A.BRUR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE A.BRU-A.BRUR END AS multielem_frm_brutto,"
            +"ME.{lang} AS stkmatter_mfrm_me,"
            +"Q.{lang} AS multielem_frm_quality,"
            
            +"DM.N AS multielem_frm_pack,"
            +"D.NET-COALESCE(D.NETR,0) AS multielem_frm_packnetto,"
            +"D.IDC AS multielem_frm_packidc,"
            +"PQ.{lang} AS multielem_frm_packqual,"
            +"CASE WHEN A.PR IS NULL THEN "
            + "CAST(0 AS DECIMAL(18,2)) ELSE A.PR END AS multielem_frm_storeprice,"
            +"A.CUR_ST AS prodret_frm_currency_store,CASE WHEN A.SPR IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE  A.SPR END AS multielem_frm_saleprice,"  
            +"A.CUR_SA AS prodret_frm_currency_sale,"
            +"A.NR_STOMH AS ofigetconnect_frm_doctype3,"
            +"A.NR_UMA_SLK AS ofigetconnect_frm_doctype2,A.NR_UMA_SK AS ofigetconnect_frm_doctype1,"
            +"to_char(A.ED,'{dateformat}') AS multielem_frm_saledate,CAST(D.SID_M AS VARCHAR) AS TAG0,"
            
            +"CAST(A.ID_MH AS VARCHAR) AS TAG1,"
            +"CAST(A.ID_MI AS VARCHAR) AS TAG2,"
            +"CAST(A.ID_UMA_SKF AS VARCHAR) AS TAG3,"
            +"CAST(A.ID_UMA_SKT AS VARCHAR) AS TAG4,"
            +"CAST(A.ID_UMA_SLKF AS VARCHAR) AS TAG5,"
            +"CAST(A.ID_UMA_SLKT AS VARCHAR) AS TAG6,"
            
            +"CAST(A.PR_SID AS VARCHAR) AS TAG7,"
            +"CAST(D.PR_SID AS VARCHAR) AS TAG8, "
            +"CAST(A.ID_S AS VARCHAR) AS TAG9,"
            +"CAST(A.QL_ID_REG AS VARCHAR) AS TAG10,"
            +"CAST(D.QL_ID_REG AS VARCHAR) AS TAG11,"
            +"CAST(D.ID AS VARCHAR) AS TAG12 \n"
            +"FROM (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND "
            +"to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=0 AND LOWER(IDC) LIKE LOWER('{name}') AND SID_M={mattersid} AND SID_P={partnersid}) A \n"
            +"LEFT JOIN (SELECT * FROM {session_schema}.STO_SA WHERE ED BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND "
            +"to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND IPCK=1 AND SID_P={partnersid}) D ON A.ID_IN=D.ID \n"    
            +"LEFT JOIN {session_schema}.ALL_REG Q ON A.QL_ID_REG=Q.ID \n"
            +"LEFT JOIN {session_schema}.ALL_REG PQ ON D.QL_ID_REG=PQ.ID \n"
            
            +"LEFT JOIN {session_schema}.STK_M DM ON D.ID_M=DM.ID \n"
            +"LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON A.SID_M={mattersid} \n"
            +"WHERE ({packsid} IS NULL OR D.SID_M={packsid}) \n"
            
            +"UNION \n"
            +"SELECT CAST('NULL;' AS VARCHAR)||CAST(SK.ID AS VARCHAR) AS id, SK.C_EGY AS title,SK.MEN AS multielem_frm_netto,SK.MEB AS multielem_frm_brutto,"
            + "ME.{lang} AS stkmatter_mfrm_me,"
            +"SK.MNS AS  multielem_frm_quality,"
            +"DM.N AS multielem_frm_pack,"
            +"SK.KSZDB AS multielem_frm_packnetto, CAST('' AS VARCHAR) AS multielem_frm_packidc,"
            +"CAST('' AS VARCHAR) AS multielem_frm_packqual,"
            +"CAST('0.00' AS DECIMAL(18,2)) AS multielem_frm_storeprice,"
            +"CAST('' AS VARCHAR) AS prodret_frm_currency_store, "
            +"SK.NAR AS multielem_frm_saleprice,"
            +"CUR.{lang} AS prodret_frm_currency_sale,"
            +"CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype3,CAST('' AS VARCHAR) AS ofigetconnect_frm_doctype2,"
            +"CAST(SKF.EV AS VARCHAR)||'/'||SZG.SC||'/'||CAST(SKF.ID_SZ AS VARCHAR) AS ofigetconnect_frm_doctype1,"
            +"to_char(SKF.D_K,'{dateformat}') AS multielem_frm_saledate,"
            +"CASE WHEN SK.KSZN_SID =0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_SID AS VARCHAR) END AS tag0,"
            +"CAST('NULL' AS VARCHAR) AS tag1,"
            +"CAST('NULL' AS VARCHAR) AS tag2,"
            +"CAST(SKF.ID AS VARCHAR) AS tag3,"
            +"CAST(SK.ID AS VARCHAR) AS tag4,"
            +"CAST('NULL' AS VARCHAR) AS tag5,CAST('NULL' AS VARCHAR) AS tag6,"
            +"CAST('NULL' AS VARCHAR) AS tag7,CAST('NULL' AS VARCHAR) AS tag8,CAST('NULL' AS VARCHAR) AS tag9,"
            +"CASE WHEN SK.ID_MNS=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.ID_MNS AS VARCHAR) END AS tag10,"                    
            +"CAST('NULL' AS VARCHAR) AS tag11,CASE WHEN SK.KSZN_ID=0 THEN CAST('NULL' AS VARCHAR) ELSE CAST(SK.KSZN_ID AS VARCHAR) END AS tag12 \n" 
            
            +"FROM (SELECT * FROM (SELECT * FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid} "
            + " AND MEN>0 AND UPPER(C_EGY) LIKE UPPER('{name}') AND (({packsid} IS NULL AND KSZN_SID=0) OR (KSZN_SID={packsid}))) SKT WHERE ID IN (SELECT ID_BI FROM {session_schema}.v_ofi_oc WHERE ID_MI IS  NULL)) SK \n" 
            +"JOIN (SELECT * FROM {session_schema}.UMA_SSKF WHERE VP_SID={partnersid} AND D_K BETWEEN to_timestamp('{bd} 00:00:00.00000'"
            + ",'{timeformat}') AND to_timestamp('{ed}"
                    + " 23:59:59.99999','{timeformat}')) SKF ON SK.ID_SZ=SKF.ID \n"
            + "LEFT JOIN {session_schema}.STK_M DM ON SK.KSZN_ID=DM.ID \n"  
            + "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG  WHERE ID IN (SELECT ME FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid})) ME ON SK.AT_SID={mattersid} \n" 
            +"JOIN {session_schema}.ALL_REG CUR ON SKF.PZ_ID=CUR.ID \n"  
            +"JOIN {session_schema}.UMA_SZG SZG ON SKF.CS_ID=SZG.ID "
            + "ORDER BY 2";   
            
      public final static String STO_NEW_STOREMOVE_SALE_GETSTORNO_PACK="INSERT INTO {session_schema}.STO_MI ("
                                                                +"ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,"
                                                                +"ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
                                    +" SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,"
            +"-1*BRU,{session_userid},{session_userid},NULL,"                       
            +"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,"
            +"PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
            +" FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=1  AND ID={itemid} AND IV=1"   ;            
    
      public final static String STO_NEW_STOREMOVE_SALE_GETSTORNO_ITEM="INSERT INTO {session_schema}.STO_MI ("
                                                                +"ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,"
                                                                +"ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"
                                    +" SELECT GEN_ID({session_schema}.S_STO_MI),ID_MH,ID_M,QL_ID_REG,-1*NET,IDC,{idin},PR_SID,CMT,"
            +"-1*BRU,{session_userid},{session_userid},NULL,"                       
            +"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,IPCK,TY_IN,"
            +"PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
            +" FROM {session_schema}.STO_MI A WHERE ID_MH={id} AND IPCK=0 AND ID={itemid} AND IV=1"   ;           
         //OHS instead of OHC; OHS is pair with OIS
        //MAX(ID) gives highest id and this is the last order id
      
    public final static String ORD2_GETLAST_HEADDATA="SELECT CIM.name AS address,"
            + "COALESCE(PHONE.val,' ') AS phone,"
            + "COALESCE(FAX.val,' ') AS fax,"
            + "COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,"
            + "O.T3 AS openinghour "
            +"FROM {session_schema}.ORD_OHS O "
            +"LEFT JOIN (SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,"
            +    "((((CASE WHEN stk_p_ad.n::text = ''::text THEN ''::text "
            +    "ELSE stk_p_ad.n::text || ' '::text END "
            +    "|| CASE WHEN stk_p_ad.z::text = ''::text THEN ''::text "
            +        "ELSE stk_p_ad.z::text|| ' '  END) || stk_p_ad.v::text) || ' '::text) ||"
            +                    " stk_p_ad.u::text) AS name, stk_p_ad.m, stk_p_ad.o "
            +   "FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID "
            + "LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} "
            + "LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} "
            + "LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  "
            + "WHERE O.ID={lastid} "
            +"ORDER BY O.MD DESC";          
   
    public final static String ORD2_GETLAST_HEADID="SELECT CAST(MAX(O.ID) AS VARCHAR) lastid "
            + "FROM {session_schema}.ORD_OHS O "
            + "WHERE O.{partnersid}={sid}"; 
    
    public final static String ORD_GETLAST_HEADID="SELECT CAST(MAX(O.ID) AS VARCHAR) lastid "
            + "FROM {session_schema}.ORD_OHC O "
            + "WHERE O.{partnersid}={sid}"; 
    
    public final static String ORD_GETLAST_HEADDATA="SELECT CIM.name AS address,"
            + "COALESCE(PHONE.val,' ') AS phone,"
            + "COALESCE(FAX.val,' ') AS fax,"
            + "COALESCE(CP.N,' ') AS connectperson,O.T1 AS email1,O.T2 AS email2,"
            + "O.T3 AS openinghour "
            +"FROM {session_schema}.ORD_OHC O "
            +"LEFT JOIN (SELECT stk_p_ad.id, stk_p_ad.sid_e, stk_p_ad.ty,"
            +    "COALESCE(TRIM(stk_p_ad.n)||' ','')||COALESCE(TRIM(stk_p_ad.z)||' ','') "
            +                     "|| COALESCE(TRIM(stk_p_ad.v)||' ','') || COALESCE(TRIM(stk_p_ad.u),'') "
            +                     "AS name, stk_p_ad.m, stk_p_ad.o "
            +   "FROM stk_p_ad) CIM ON O.{address_id}=CIM.ID "
            + "LEFT JOIN {session_schema}.STK_PGR_AV PHONE ON PHONE.ID=O.{phone_id} "
            + "LEFT JOIN {session_schema}.STK_PGR_AV FAX ON FAX.ID=O.{fax_id} "
            + "LEFT JOIN {session_schema}.STK_P CP ON CP.ID=O.{connectperson_id}  "
            + "WHERE O.ID={lastid} "
            +"ORDER BY O.MD DESC";           
    
  public final static String ORD2_GET_UMAPMTR_TABLE="SELECT "
                        +"CAST(CASE WHEN OI.ID IS NULL THEN -1 ELSE OI.ID END AS VARCHAR)||';'|| "
                        +"CAST(CASE WHEN RABAT.ID IS NULL THEN -1 ELSE RABAT.ID END AS VARCHAR)||';'||"
                        +"CAST(PMTR.ID AS VARCHAR)||';'||"
                        +"CAST(PMTR.M_SID AS VARCHAR)||';'||"
                        +"CAST(M.ID AS VARCHAR)||';'||"
                        +"CASE WHEN PACK.SID IS NULL THEN 'NULL' ELSE CAST(PACK.SID AS VARCHAR) END||';'||"
                        +"CASE WHEN PMTR_PCK.ID IS NULL THEN 'NULL' ELSE CAST(PMTR_PCK.ID AS VARCHAR) END "
                        +"AS ID,"
                        +"PMTR.NM AS TITLE,"
                        
                        +"ME.{lang} AS order_frm_prodret_me,"      
                        +"OI.NETO AS orditem_frm_men,"
                        +"RABAT.NETO AS ord_orderitem_rabat,"
                                
                        + "CASE WHEN OI.PR IS NOT NULL THEN ROUND(OI.PR,2) ELSE ROUND(RL.PR,2) END AS stk_purchaseprop_nettoprice,"    
                                
                        +"'{currency}' AS order_frm_pz_id,"
                        +"CASE WHEN ST.NET IS NULL THEN 0 ELSE ST.NET END AS storemove_frm_stock_item_hdr,"
                        +"CASE WHEN OC.NET IS NULL THEN 0 ELSE OC.NET END AS ord_netto_occup,"

                        +"OI.VALN AS orderitem_value_netto,"
                        +"TAX.{lang} AS orderitem_tax_rate,"
                        +"OI.VALT AS orderitem_value_tax,"
                        +"OI.VALB AS orderitem_value_brutto,"

                        +"'{currency}' AS umasskf_frm_sskf_pz_id,"

                        +"CASE WHEN PACK.N IS NULL THEN '' ELSE PACK.N END AS multielem_frm_pack,"
                        +"OI.NET_PCK AS orderitem_netto_pack,"
                        +"RABAT.NET_PCK AS ord_rabat_pack_net,"
                        +"CASE WHEN RL.CMT IS NULL THEN '' ELSE RL.CMT END AS prc_rl_note,"

                        +"CASE WHEN OI.CMT IS NULL THEN '' ELSE OI.CMT END AS msg_note_hdr,"                     
                        +"M.N AS stkmatter_frm_name,"
                        +"to_char(OI.MD,'{timeformat}') AS msg_lastmoddate_hdr \n"
            
                        +"FROM (SELECT * "
                        +        "FROM {session_schema}.UMA_PMTR "
                        +        "WHERE (ID,M_SID,P_SID) IN (SELECT "
                        +        "MAX(ID) AS ID,M_SID,P_SID "
                        +        "      FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID)) PMTR \n"
            
                        +"JOIN {session_schema}.STK_M M ON PMTR.M_SID=M.SID AND M.IV=1 \n"
                        +"JOIN {session_schema}.ALL_REG ME ON M.ME=ME.ID \n"
                        +"LEFT JOIN {session_schema}.STK_PACK P ON P.SID_M=PMTR.M_SID AND P.IV=1 \n"
                        +"LEFT JOIN {session_schema}.STK_M PACK ON P.SID_PCK=PACK.SID "
                        +         "AND PACK.IV=1 AND P.IV=1 \n"
            
                        + "LEFT JOIN (SELECT * FROM "
                        + " {session_schema}.ORD_OIS WHERE C3<>1 AND IV=1 AND ID_OH={orderhead_id}) OI ON "
                        + "OI.SID_M=PMTR.M_SID           AND OI.ID_PMTR=PMTR.ID AND "
                        + "(OI.SID_MPCK IS NULL OR (OI.SID_MPCK=PACK.SID)) \n"
                        
                        + "LEFT JOIN (SELECT * FROM "
                        + " {session_schema}.ORD_OIS WHERE C3=1 AND IV=1 AND ID_OH={orderhead_id}) RABAT ON "
                        + "RABAT.SID_M=PMTR.M_SID           AND RABAT.ID_PMTR=PMTR.ID AND "
                        + "(RABAT.SID_MPCK IS NULL OR (RABAT.SID_MPCK=PACK.SID)) \n"
                        
                        + "LEFT JOIN (SELECT A.SID_M,D.SID_M AS PACKSID,SUM(A.NET) AS NET,"
                        + "COALESCE(SUM(D.NET),0.00) AS PACKNET \n"
                        + "           FROM (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK<>1 AND IE=0) A \n"
                        + "           LEFT JOIN (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK=1) D ON A.ID_IN=D.ID\n"
                        + "           GROUP BY 1,2) ST ON PMTR.M_SID=ST.SID_M AND PACK.SID=ST.PACKSID\n"
                        
                        + "LEFT JOIN (SELECT SID_M,SUM(A.NET) AS NET FROM (SELECT * FROM {session_schema}.STO_ST WHERE  "
                        + "IV=1 AND IPCK<>1 AND IE=0 AND ID_PRJ IS NOT NULL) A GROUP BY 1) OC ON PMTR.M_SID=OC.SID_M  \n"
            
                        + "LEFT JOIN {session_schema}.PRC_RL_D RL ON RL.SID_P={partner_sid} AND "
                        + "RL.SID_M=PMTR.M_SID AND (RL.ED<=NOW() "
                        + "          AND (RL.XD IS NULL OR RL.XD>NOW())) AND "
                        + "RL.ID_CUR={id_currency} AND (RL.SID_PCK IS NULL OR RL.SID_PCK=PACK.SID) \n"
            
                        +"LEFT JOIN {session_schema}.ALL_REG TAX ON TAX.ID=M.TAX \n"

                        
                        +"LEFT JOIN (select max(ID) AS ID,M_SID,P_SID FROM {session_schema}.UMA_PMTR GROUP BY M_SID,P_SID) PMTR_PCK "
                        +         "ON PMTR_PCK.M_SID=PACK.SID AND PMTR_PCK.P_SID={partner_sid} \n"
            
                        +"WHERE M.IV=1 AND PMTR.P_SID={partner_sid} "
                        +"ORDER BY PMTR.NM,PACK.N";

                        
}
