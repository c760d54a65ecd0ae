package dblayer;


public class dbl_sqltxt2 
{
    
    public static final String UMA_MATTERPROP_SALES_LIST_PARTNER="SELECT COALESCE(AV.VAL,'?') AS TITLE,"+
    "TERMEK.N AS order_frm_prodret_matter,"+
    "A.partnername AS mb_frm_cust,"+
    "COALESCE(M_KISZ.N,'' ) AS mb_frm_pack_title,"+
    "ROUND(SUM(A.NET)) AS uma_sales_volumen,"+
    "ME.{lang} AS stkmatter_mfrm_me "+
    "FROM "+
    "(SELECT P.N as partnername,CASE WHEN KSZF.C2<>1 THEN KSZT.AT_SID ELSE MIKI.SID_M END AS SID_M,CASE WHEN KSZF.C2<>1 THEN KSZT.KSZN_SID ELSE KISZ.SID_M END AS KISZ_SID,"+
    "CASE WHEN KSZF.C2<>1 THEN KSZT.MEN ELSE OFI.NET END AS NET "+
    "FROM "+
    "(SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T >= to_timestamp('{bd} 00:00:00','{timeformat}') AND D_T <=to_timestamp('{ed} 23:59:59','{timeformat}')) KSZF "+  
    "JOIN {session_schema}.v_stk_partner_lst P ON P.SID=KSZF.VP_SID "+
    "JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID_SZ=KSZF.ID "+
    "JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=KSZT.ID "+
    "LEFT JOIN {session_schema}.STO_MI MIKI ON OFI.ID_MI=MIKI.ID "+      
    "LEFT JOIN {session_schema}.STO_MI KISZ ON KISZ.ID=MIKI.ID_IN) A "+
    "JOIN {session_schema}.v_stk_matter_lst TERMEK ON A.SID_M=TERMEK.SID "+
    "LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID "+
    "LEFT JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+
                "UNION "+
                "(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV "+
                "JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON AV.SID_E=TERMEK.SID AND AV.ID_A={propid} AND AV.IV=1 "+ 
    "LEFT JOIN {session_schema}.v_stk_matter_lst M_KISZ ON A.KISZ_SID=M_KISZ.SID "+
    "WHERE TERMEK.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_A WHERE ID={propid}))"+
    " GROUP BY a.partnername,AV.VAL,TERMEK.N,ME.{lang},mb_frm_pack_title ORDER BY AV.VAL,TERMEK.N,mb_frm_pack_title";
    
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGI_ID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.UMA_SSBF WHERE C3={nsorszam} ORDER BY ID DESC";    
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGI_ID="SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.UMA_SSKF WHERE C4={nsorszam} ORDER BY ID DESC";    
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGI_COUNTITEMS="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSKT WHERE C4={tetelsorszam}";  
    
    public static final String UMA_BEJOVOSZAMLA_DELETESZOLGI="DELETE FROM {session_schema}.uma_ssbf where c3 is not null and c3<>0";
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGI_COUNTITEMS="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE C4={tetelsorszam}";
         
    public static final String UMA_BEJOVOSZAMLATETEL_DELETESZOLGI="DELETE FROM uma_ssbt where id_sz in (SELECT ID FROM UMA_SSBF WHERE c3 is not null and c3<>0)";    
             
    public static final String UMA_KIMENOSZAMLA_DELETESZOLGI="DELETE FROM {session_schema}.uma_sskf where c4 is not null and c4<>0";
    
    public static final String UMA_KIMENOSZAMLATETEL_DELETESZOLGI="DELETE FROM uma_sskt where id_sz in (SELECT ID FROM UMA_SSKF WHERE c4 is not null and c4<>0)";            
    
    
    public static final String UMA_GETBEJOVOSZAMLAFEJ_SZOLGI="SELECT CAST(ID AS VARCHAR) AS id,CAST(C3 aS VARCHAR) AS nsorszam FROM {session_schema}.UMA_SSBF WHERE c3 is not null and c3<>0 AND ID_SZ IS NULL ORDER BY D_K";
    
    public static final String UMA_GETKIMENOSZAMLAFEJ_SZOLGI="SELECT CAST(ID AS VARCHAR) AS id,CAST(C4 AS VARCHAR) AS nsorszam FROM {session_schema}.UMA_SSKF WHERE c4 is not null AND ID_SZ IS NULL  and c4 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ) ORDER BY D_K";
     
    public static final String UMA_NEW_SZOLGISZLAFEJ="INSERT INTO uma_szolgiszla_fej VALUES ('{fej0}', '{fej1}', '{fej2}', '{fej3}', '{fej4}', '{fej5}', '{fej6}', '{fej7}', '{fej8}', '{fej9}', '{fej10}', '{fej11}', '{fej12}', '{fej13}', '{fej14}', '{fej15}', '{fej16}', '{fej17}', '{fej18}', '{fej19}', '{fej20}', '{fej21}', '{fej22}', '{fej23}', '{fej24}', '{fej25}', '{fej26}', '{fej27}', '{fej28}', '{fej29}', '{fej30}', '{fej31}', '{fej32}')";
    
    public static final String UMA_NEW_SZOLGISZLATETEL="INSERT INTO uma_szolgiszla_tetel VALUES ('{tetel0}', '{tetel1}', '{tetel2}', '{tetel3}', '{tetel4}', '{tetel5}', '{tetel6}', '{tetel7}', '{tetel8}', '{tetel9}', '{tetel10}', '{tetel11}', '{tetel12}', '{tetel13}', '{tetel14}', '{tetel15}', '{tetel16}')";
    
    public static final String UMA_NEW_SZOLGISZLAFEJ_TMP="INSERT INTO uma_szolgiszla_fej_tmp VALUES ('{fej0}', '{fej1}', '{fej2}', '{fej3}', '{fej4}', '{fej5}', '{fej6}', '{fej7}', '{fej8}', '{fej9}', '{fej10}', '{fej11}', '{fej12}', '{fej13}', '{fej14}', '{fej15}', '{fej16}', '{fej17}', '{fej18}', '{fej19}', '{fej20}', '{fej21}', '{fej22}', '{fej23}', '{fej24}', '{fej25}', '{fej26}', '{fej27}', '{fej28}', '{fej29}', '{fej30}', '{fej31}', '{fej32}',1)";
    
    public static final String UMA_NEW_SZOLGISZLATETEL_TMP="INSERT INTO uma_szolgiszla_tetel_tmp VALUES ('{tetel0}', '{tetel1}', '{tetel2}', '{tetel3}', '{tetel4}', '{tetel5}', '{tetel6}', '{tetel7}', '{tetel8}', '{tetel9}', '{tetel10}', '{tetel11}', '{tetel12}', '{tetel13}', '{tetel14}', '{tetel15}', '{tetel16}',1)";
    
    public static final String UMA_DROP_SZOLGISZLAFEJ="DELETE FROM UMA_SZOLGISZLA_FEJ";
    public static final String UMA_DROP_SZOLGISZLATETEL="DELETE FROM UMA_SZOLGISZLA_TETEL";
    public static final String UMA_DROP_SZOLGISZLAFEJ_TMP="DELETE FROM UMA_SZOLGISZLA_FEJ_TMP";
    public static final String UMA_DROP_SZOLGISZLATETEL_TMP="DELETE FROM UMA_SZOLGISZLA_TETEL_TMP";
    
    public static final String UMA_GET_SSK_FIRST_ITEMID="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.UMA_SSKT WHERE ID_SZ={umasskf_frm_sskf_id} ORDER BY ID";
    
    public static final String UMA_GET_SZOLGISZLA_FEJ="SELECT NSORSZAM,NAPLOJEL,PARTNERKOD,ADOSZAM,TELEPHELYKOD,ORSZAGKOD,NEVE,IRSZAM,HELYSEGNEV,UTCA,BANKSZAMLASZAM,SZAMLASORSZAM,"+
    "BELSOBIZSZAM,KONYVDATUM,TELJDATUM,SZAMLADATUM,FIZMOD,PENZNEM,FIZHATARIDO,TIPUS,EREDETI_ARFOLYAM,ARFOLYAM,ARF_ERT_DATUM,"+
    "SZAMLAOSSZEG,KIFIZOSSZEG,DEVKIFIZOSSZEG,DEVUTALTOSSZEG,DEVSZAMLAOSSZEG,ROGZDATUM,SZLA_TIPUS,SZLA_STATUSZ,STORNOZOTT_SZAMLA,STORNO_SORSZAM FROM UMA_SZOLGISZLA_FEJ ORDER BY NSORSZAM";

    public static final String UMA_COUNT_SZOLGISZLA_FEJ="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_FEJ";
    
     public static final String UMA_GET_SZOLGISZLA_TETEL="SELECT SORSZAM,NAPLOJEL,NSORSZAM,CIKKSZAM,KSHSZAM,MEGNEVEZES,MENNYISEG,MERTEKEGYSEG,EGYSEGAR,ADOALAP,AFAKULCS,AFA,DEVADOALAP,DEVAFA,TETELSORSZAM,STRN_SORSZAM,MEGJEGYZES  FROM UMA_SZOLGISZLA_TETEL ORDER BY NSORSZAM,SORSZAM";
     
    public static final String UMA_COUNT_SZOLGISZLA_TETEL="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_TETEL";
    

    public static final String UMA_KIMENOSZAMLA_GETDETAILCOUNT="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSKT WHERE ID_SZ={umasskf_frm_sskf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETDETAILCOUNT="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE ID_SZ={umassbf_frm_ssbf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_GETDATA_FORCLOSE="SELECT CAST(F.ID AS VARCHAR) AS ID,CAST(F.EV AS VARCHAR) AS EV,CS.SC AS bizonylatkod, to_char(F.MD,'{dateformat}') AS md FROM UMA_SSBF F JOIN UMA_SZG CS ON F.CS_ID=CS.ID WHERE F.ID={umassbf_frm_ssbf_id}";
    
     public static final String UMA_KIMENOSZAMLA_GETDATA_FORCLOSE="SELECT CAST(F.ID AS VARCHAR) AS ID,CAST(F.EV AS VARCHAR) AS EV,CS.SC AS bizonylatkod, to_char(F.MD,'{dateformat}') AS md FROM UMA_SSKF F JOIN UMA_SZG CS ON F.CS_ID=CS.ID WHERE F.ID={umasskf_frm_sskf_id}";
    
    
    public static final String UMA_KIMENOSZAMLA_SETBRUTTOVAL_FROMSZOLGI="UPDATE {session_schema}.UMA_SSKF SET S_BR=N1 WHERE C4 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ WHERE NAPLOJEL='VV')";
    
    public static final String UMA_KIMENOSZAMLA_SORSZAM_FROMSZOLGI="UPDATE {session_schema}.UMA_SSKF SET ID_SZ={umasskf_frm_sskf_id_sz},MD = to_timestamp('{newmoddate}','{timeformat}'),ST=3 WHERE ID={umasskf_frm_sskf_id}";
    
    public static final String UMA_BEJOVOSZAMLA_SORSZAM_FROMSZOLGI="UPDATE {session_schema}.UMA_SSBF SET ID_SZ={umassbf_frm_ssbf_id_sz},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID={umassbf_frm_ssbf_id}";
    
    
    public static final String UMA_BEJOVOSZAMLA_SETBRUTTOVAL_FROMSZOLGI="UPDATE {session_schema}.UMA_SSBF SET S_BR=N1 WHERE C3 IN (SELECT CAST(NSORSZAM AS BIGINT) FROM {session_schema}.UMA_SZOLGISZLA_FEJ WHERE NAPLOJEL='VS')";
    
    public static final String UMA_KIMENOSZAMLA_FROMSZOLGINSORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(s_br AS VARCHAR) AS s_br,"+
    "CAST(kieo AS VARCHAR),to_char(kied,'{dateformat}') AS kied,CAST(cr AS VARCHAR) AS cur_loc_rate,"+
    "CB AS cur_bill,"+
    "CAST(VALB_CUR AS VARCHAR) AS brutto_value_cur FROM {session_schema}.UMA_SSKF WHERE C4={nsorszam}";
    
    public static final String UMA_KIMENOSZAMLA_SET_STORNOSTATUS="UPDATE UMA_SSKF SET ST=5  WHERE T2 LIKE 'Stornozott szamla:%'";
    
    public static final String UMA_KIMENOSZAMLA_SET_STORNOZOTTSTATUS="UPDATE UMA_SSKF SET ST=4  WHERE T2 LIKE 'Storno sorszam:%'";
    
    public static final String UMA_KIMENOSZAMLA_GET_BIZKODMAXNR="SELECT A.ID,A.SC,MAX(ID_SZ) AS ID_SZ FROM {session_schema}.UMA_SZG A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG JOIN {session_schema}.UMA_SSKF F ON F.CS_ID=A.ID WHERE REG.IDC='UMA_SSKF' AND F.EV={year} GROUP BY A.ID,A.SC ORDER BY A.SC";
    
    public static final String UMA_SZOLGISZLA_TETELEKSZAMA="SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM UMA_SZOLGISZLA_TETEL WHERE NSORSZAM='{nsorszam}'";
    
    public static final String UMA_BEJOVOSZAMLA_FROMSZOLGINSORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(s_br AS VARCHAR) AS s_br,CAST(kieo AS VARCHAR),to_char(kied,'{dateformat}') AS kied,CAST(cr AS VARCHAR) AS cur_loc_rate,CB AS cur_bill,CAST(VALB_CUR AS VARCHAR) AS brutto_value_cur FROM {session_schema}.UMA_SSBF WHERE C3={nsorszam}";
     
    public static final String UMA_KIMENOSZALLITO_GETORDERDOC="SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_DH={umaslkf_frm_slkf_id}"; 
 
    public static final String UMA_KIMENOSZALLITO_GETBILLUGYINTEZO="SELECT DISTINCT COALESCE(P.N,'') bill_ui FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.v_stk_partner_lst P ON p.ID=OH.ID_CPB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZALLITO_GETBILLPHONE="SELECT DISTINCT COALESCE(AV.VAL,'') bill_phone FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.STK_PGR_AV AV ON AV.ID=OH.ID_PHB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZAMLA_GETORDERDOC="SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID WHERE OFI.ID_BH={umasskf_frm_sskf_id}"; 
 
    public static final String UMA_KIMENOSZAMLA_GETBILLUGYINTEZO="SELECT DISTINCT COALESCE(P.N,'') bill_ui FROM {session_schema}.OFI_OC OFI LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID LEFT JOIN {session_schema}.v_stk_partner_lst P ON p.ID=OH.ID_CPB WHERE OFI.ID_DH={umaslkf_frm_slkf_id}";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_DATUM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(CS_ID AS VARCHAR),CAST(ID_SZ AS VARCHAR) AS NR FROM {session_schema}.UMA_SSKF "+
    "WHERE EV={year} AND D_K>=to_timestamp('{start}','{dateformat}') AND D_K<=to_timestamp('{stop}','{dateformat}') AND ID_SZ IS NOT NULL ORDER BY 2,ID_SZ";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_SORSZAM="SELECT CAST(ID AS VARCHAR) AS ID,CAST(CS_ID AS VARCHAR),CAST(ID_SZ AS VARCHAR) AS NR FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod_id} AND ID_SZ>={start} AND ID_SZ<={stop} AND ID_SZ IS NOT NULL ORDER BY 2,ID_SZ";
    
    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXSORSZAM_FORDATUM="SELECT CAST(MIN(ID_SZ) AS VARCHAR) AS MINNR,CAST(MAX(ID_SZ) AS VARCHAR) MAXNR FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod} AND D_K>=to_timestamp('{start}','{dateformat}') AND D_K<=to_timestamp('{stop}','{dateformat}') AND ID_SZ IS NOT NULL";

    public static final String UMA_KIMENOSZAMLA_GETNAVSZLA_MINMAXDATUM_FORSORSZAM="SELECT to_char(MIN(D_T),'{dateformat}') AS MINDATE,to_char(MAX(D_T),'{dateformat}') MAXDATE FROM {session_schema}.UMA_SSKF WHERE EV={year} AND CS_ID={bizkod} AND ID_SZ>={start} AND ID_SZ<={stop} AND ID_SZ IS NOT NULL";
}
