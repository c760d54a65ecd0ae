package dblayer;

// SQL statement templates for subvention items and parameters, connected order items,
// and stores not yet in a bill.
public class dbl_sqltxt2
{

  public static final String UMA_MOD_SUBVENTION_ITEM="UPDATE {session_schema}.UMA_SUB_I "+
                                                     "SET JOGCIMKOD = '{jogcimkod}',"+
                                                     "JOGCIM_MEGNEV = '{jogcim_megnev}',"+
                                                     "SZORZO = {szorzo},"+
                                                     "TAMOGATAS_MEGNEV = '{tamogatas_megnev}',"+
                                                     "DB_ME = '{darab_menny_egys}',"+
                                                     "TAMOGATAS_ME = '{tamogatas_me}',"+
                                                     "TAMOGATAS_EGYS_AR = {tamogatas_egys_ar},"+
                                                     "DB = {darab},"+
                                                     "TAMOGATAS_MENNY = {tamogatas_menny},"+
                                                     "ERTEK = {ertek},"+
                                                     "ID_SSKF = {id_szamla_fej},"+
                                                     "ID_SSKT = {id_szamla_tetel},"+
                                                     "SID_P = {sid_partner},"+
                                                     "SID_AD = {address_sid},"+
                                                     "CMT = '{note}',"+
                                                     "MD = to_timestamp('{md}','{timeformat}' ),"+
                                                     "ID_UM = {session_userid} "+
                                                     "WHERE IV = 1 "+
                                                     "AND ID_SSKT = {id_szamla_tetel}";

  public static final String UMA_MOD_SUBVENTION_PARAMETERS="UPDATE {session_schema}.UMA_SUB_P "+
                                                           "SET JOGCIMKOD = '{jogcimkod}',"+
                                                           "JOGCIM_MEGNEV = '{allatnev}',"+//Jogosultság megnevezése
                                                           "SZORZO = {szorzo},"+
                                                           "TAMOGATAS_MEGNEV = '{tamogatas_megnev}',"+//Tétel megnevezése (UMA_SUB_I.TAMOGATAS_MEGNEV)
                                                           "TAMOGATAS_ME = '{tamogatas_me}',"+
                                                           "TAMOGATAS_EGYS_AR = {tamogatas_egys_ar},"+
                                                           "CMT = '{note}',"+
                                                           "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                                                           "ID_UM = {session_userid} "+
                                                           "WHERE IV = 1 "+
                                                           "AND ID_SSKT = {id_szamla_tetel}";


  public static final String UMA_GETDATA_SUBVENTION_ITEM_FOR_SSKT="SELECT CAST(A.ID AS VARCHAR) AS id,"+/*1*/
                                                                   "JOGCIMKOD AS jogcimkod,"+
                                                                   "JOGCIM_MEGNEV AS jogcim_megnev,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(AD.ID AS VARCHAR) END AS address_id,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS address_title,"+
                                                                   "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                                   "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                                   "DB_ME AS darab_menny_egys,"+
                                                                   "TAMOGATAS_ME AS tamogatas_me,"+
                                                                   "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+//Tétel ÉLE =TAMOGATAS_EGYS_AR
                                                                   "CAST(DB AS VARCHAR) AS darab,"+//Vendégek száma
                                                                   "CAST(TAMOGATAS_MENNY AS VARCHAR) AS tamogatas_menny,"+
                                                                   "CAST(ERTEK AS VARCHAR) AS ertek,"+
                                                                   "CAST(ID_SSKF AS VARCHAR) AS id_szamla_fej,"+
                                                                   "CAST(ID_SSKT AS VARCHAR) AS id_szamla_tetel,"+
                                                                   "CAST(SID_P AS VARCHAR) AS sid_partner,"+
                                                                   "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(A.SID_AD AS VARCHAR) END AS address_sid,"+
                                                                   "A.CMT AS note,"+
                                                                   "to_char(A.MD,'{timeformat}') AS md "+
                                                                   "FROM {session_schema}.UMA_SUB_I A "+
                                                                   "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "+
                                                                   "WHERE A.IV = 1 "+
                                                                   "AND A.ID_SSKT= {id_szamla_tetel}";


  public static final String UMA_GETDATA_SUBVENTION_ITEM="SELECT CAST(A.ID AS VARCHAR) AS id,"+/*1*/
                                                         "JOGCIMKOD AS jogcimkod,"+
                                                         "JOGCIM_MEGNEV AS jogcim_megnev,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(AD.ID AS VARCHAR) END AS address_id,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS address_title,"+
                                                         "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                         "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                         "DB_ME AS darab_menny_egys,"+
                                                         "TAMOGATAS_ME AS tamogatas_me,"+
                                                         "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+//Tétel ÉLE =TAMOGATAS_EGYS_AR
                                                         "CAST(DB AS VARCHAR) AS darab,"+//Vendégek száma
                                                         "CAST(TAMOGATAS_MENNY AS VARCHAR) AS tamogatas_menny,"+
                                                         "CAST(ERTEK AS VARCHAR) AS ertek,"+
                                                         "CAST(ID_SSKF AS VARCHAR) AS id_szamla_fej,"+
                                                         "CAST(ID_SSKT AS VARCHAR) AS id_szamla_tetel,"+
                                                         "CAST(SID_P AS VARCHAR) AS sid_partner,"+
                                                         "CASE WHEN A.SID_AD IS NULL THEN 'NULL' ELSE CAST(A.SID_AD AS VARCHAR) END AS address_sid,"+
                                                         "A.CMT AS note,"+
                                                         "to_char(A.MD,'{timeformat}') AS md "+
                                                         "FROM {session_schema}.UMA_SUB_I A "+
                                                         "LEFT JOIN {session_schema}.STK_P_AD AD ON A.SID_AD=AD.SID_AD AND AD.IV=1 "+
                                                         "WHERE A.IV = 1 "+
                                                         "AND A.ID_SSKF= {id_szamla_fej}";


  public static final String UMA_GETDATA_SUBVENTION_PARAMETERS_LIST="SELECT CAST(SP.ID AS VARCHAR) AS id,"+
                                                                    "JOGCIMKOD AS TITLE,"+
                                                                    "JOGCIM_MEGNEV||'{fieldsep}'||CAST(ROUND(SZORZO,4) AS VARCHAR)||'{fieldsep}'||"+
                                                                     "TAMOGATAS_MEGNEV||'{fieldsep}'||JOGCIM_ME||'{fieldsep}'||TAMOGATAS_ME||'{fieldsep}'||CAST(TAMOGATAS_EGYS_AR AS VARCHAR)||'{fieldsep}' AS TAG0,"+/*Ez adja a listába, a nyilak közé kerülő szöveget*/
                                                                    "JOGCIM_MEGNEV AS uma_subvention_codename,"+/*aJogosultság megnevezése (kódolva: UMA_SUB_I.JOGCIM_MEGNEV)*/
                                                                    "CAST(ROUND(SZORZO,4) AS VARCHAR) AS uma_subvention_multiplicator,"+/*Szorzó (kódolva: UMA_SUB_I.SZORZO)*/
                                                                    "TAMOGATAS_MEGNEV||' '||CASE WHEN JOGCIM_ME IS NULL THEN ' ' ELSE  '('||JOGCIM_ME||')' END AS uma_subvention_name,"+/*Tétel megnevezése (UMA_SUB_I.TAMOGATAS_MEGNEV)*/
                                                                    "TAMOGATAS_ME AS uma_subvention_unit,"+/*Tétel mennyiségi egysége (UMA_SUB_I.TAMOGATAS_ME)*/
                                                                    "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS uma_subvention_price,"+/*Tétel ÉLE (UMA_SUB_I.TAMOGATAS_EGYS_AR)*/
                                                                    "R.{lang} AS umasskf_frm_sskf_pz_id "+//"Devizanem"
                                                                    "FROM {session_schema}.UMA_SUB_P SP "+
                                                                    "JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID IN (SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM public.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM public.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))) R ON R.ID<>0 "+//Currency
                                                                    "WHERE SP.IV=1 AND UPPER(JOGCIMKOD||' '||JOGCIM_MEGNEV) LIKE UPPER('{name}')";

  public static final String UMA_GETDATA_SUBVENTION_PARAMETERS="SELECT CAST(ID AS VARCHAR) AS id,"+//1
                                                               "JOGCIMKOD AS jogcimkod,"+
                                                               "JOGCIM_MEGNEV AS allatnev,"+
                                                               "CAST(SZORZO AS VARCHAR) AS szorzo,"+
                                                               "JOGCIM_ME AS jogcim_menyegys,"+
                                                               "TAMOGATAS_MEGNEV AS tamogatas_megnev,"+
                                                               "TAMOGATAS_ME AS tamogatas_me,"+
                                                               "CAST(TAMOGATAS_EGYS_AR AS VARCHAR) AS tamogatas_egys_ar,"+
                                                               "CAST(TY AS VARCHAR) AS tipus,"+
                                                               "CMT AS note,"+
                                                               "to_char(MD,'{timeformat}') AS md "+
                                                               "FROM {session_schema}.UMA_SUB_P "+
                                                               "WHERE IV = 1 "+
                                                               "AND ID = {id}";

  public static final String UMA_DROP_SUBVENTION_ITEM="DELETE FROM {session_schema}.UMA_SUB_I WHERE ID_SSKT = {umasskt_frm_sskt_id}";//számlafej tételeinek törlése
  public static final String UMA_DROP_SUBVENTION_PARAMETERS="UPDATE {session_schema}.UMA_SUB_P SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

  public static final String UMA_SUB_GET_CONNECTED_OFI_ITEM_LIST="SELECT CAST(O.ID AS VARCHAR) AS ID, "+
                                                                  "M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS TITLE,"+
                                                                  "CASE WHEN O.TY_I=0 THEN 'empty' WHEN O.TY_I=1 THEN 'sample' WHEN O.TY_I=2 THEN 'prodreturn' WHEN O.TY_I=3 THEN 'packreturn' ELSE 'empty' END AS ICONNAME,"+
                                                                  "O.NET AS multielem_frm_netto,"+/*Felhasznált mennyiség = OFI_OC.NET*/
                                                                  "Q.{lang} AS stkmatter_mfrm_me,"+/*Mennyegys = STK_M. ME*/
                                                                  "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR,2) END AS orditem_frm_nar,"+/*Nettó é. ár = ORD_OIC.PR*/
                                                                  "CASE WHEN F.PR IS NULL THEN 0 ELSE ROUND(F.PR*O.NET,2) END AS orderitem_value_netto,"+
                                                                  "KISZ_M.N AS multielem_frm_pack,"+/*Kódja = STK_M.N*/
                                                                  "ROUND(KISZ.NET/MI.NET*O.NET,2) AS orditem_frm_kszdb,"+/*Oszlop érték = ROUND( KISZ.NET / MI.NET * OFI_OC.NET)*/
                                                                  "CASE WHEN MI.D2 IS NULL THEN '' ELSE to_char(MI.D2,'{dateformat}') END AS store_d1 ,"+/*Szavatosság = STO_MI.D2*/
                                                                  "O.NR_O AS ordc_frm_connectstr,"+/*Megrendelés sorszáma = OFI_OC.NR_O*/
                                                                  "O.NR_M AS storesale_connectdocnr "+/*Raktárkészlet csökkenés sorszáma = OFI_OC.NR_M*/
                                                                  "FROM "+
                                                                  "(SELECT ID,ID_MI,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI ={id_szamla_tetel} AND ID_MI IS NOT NULL)) O "+
                                                                  "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                  "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                  "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "+
                                                                  "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
                                                                  "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "+
                                                                  "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME "+
                                                                  "ORDER BY 1";

  public static final String UMA_SUB_GET_CONNECTED_OFI_ITEM_SUM="SELECT ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto FROM "+
                                                                 "(SELECT ID,ID_MI,ID_BI,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI ={id_szamla_tetel} AND ID_MI IS NOT NULL)) O "+
                                                                 "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                 "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                 "LEFT JOIN {session_schema}.STO_MI KISZ ON MI.ID_IN=KISZ.ID "+
                                                                 "JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
                                                                 "LEFT JOIN {session_schema}.STK_M KISZ_M ON KISZ_M.SID=KISZ.SID_M AND KISZ_M.IV=1 "+
                                                                 "LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_1="SELECT '{level};{colname}#{bd};{ed};'||CAST(REG.ID AS VARCHAR)||';' AS ID,"+
                                                        "REG.{lang} AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "REG.{lang} AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZey napja vagy '' */

                                                        "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+

                                                        "REG.{lang} AS umasskf_frm_sskf_pz_id "+//"Devizanem"
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                        "JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                        "GROUP BY REG.ID,REG.{lang},REG.ID  "+
                                                        " UNION "+
                                                        "SELECT ID,title,TAG0,TAG1,TAG2,TAG3,ROUND(SUM(orderitem_value_netto),0) AS orderitem_value_netto, umasskf_frm_sskf_pz_id FROM  "+

                                                        "(SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,"+
                                                        "'{ordernr_missing}' AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "'{ordernr_missing}' AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZey napja vagy '' */
                                                        "SUM(O.NET*MI.PR) AS orderitem_value_netto,"+
                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                        "UNION  "+
                                                        "SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,"+
                                                        "'{ordernr_missing}' AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés hónap */
                                                        "'{ordernr_missing}' AS TAG0,"+/* Számla pénzneme */
                                                        "'' AS TAG1,"+/* Partner neve vagy '' */
                                                        "'' AS TAG2,"+/* Keltezés hónap vagy '' */
                                                        "'' AS TAG3,"+/* SZev napja vagy '' */
                                                        "SUM((-1)*MI.NET*MI.PR) AS orderitem_value_netto,"+
                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                        "JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
                                                        "WHERE MH.ID_MN=26 AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
                                                        ") A "+
                                                        "GROUP BY ID,title,TAG0,TAG1,TAG2,TAG3, umasskf_frm_sskf_pz_id "+
                                                        "ORDER BY 1";

  //Ez a select csak a "11_1"-el kezdődő szállítószámlák és egyben van megrendelésük is.
  public static final String UMA_STORENOTINBILL_LIST_11_WITH_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,"+
                                                                    "P.N AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés év */
                                                                    "'{tag0}' AS TAG0,"+/* Számla pénzneme */
                                                                    "P.N AS TAG1,"+/* Partner neve vagy '' */
                                                                    "'' AS TAG2,"+/* Keltezés év vagy '' */
                                                                    "'' AS TAG3,"+/* SZey napja vagy '' */
                                                                    "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
                                                                    "REG.{lang} AS umasskf_frm_sskf_pz_id FROM "+//"Devizanem"
                                                                    "(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
                                                                    "JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                                    "JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                    "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                    "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                    "JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
                                                                    "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                                    "WHERE CND.ID_PCUR={curid} "+
                                                                    "AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                    "GROUP BY P.SID,P.N,REG.{lang},REG.ID "+
                                                                    "ORDER BY 2";

  //Ez a select csak a "11_1"-el kezdődő szállítószámlák és egyben nincsen megrendelésük.
  public static final String UMA_STORENOTINBILL_LIST_11_WITHOUT_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,"+
                                                                       "P.N AS title,"+/* Számla pénzneme vagy partner neve vagy keltezés év */
                                                                       "'{tag0}' AS TAG0,"+/* Számla pénzneme */
                                                                       "P.N AS TAG1,"+/* Partner neve vagy ''*/
                                                                       "'' AS TAG2,"+/* Keltezés év vagy '' */
                                                                       "'' AS TAG3,"+/* SZev napja vagy '' */
                                                                       "COUNT(*) AS orderitem_value_netto,"+
                                                                       "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                                       "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                                       "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                       "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                       "JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
                                                                       "WHERE O.ID_OI IS NULL "+
                                                                       "AND MH.MD <=to_timestamp('{ed}','{dateformat}') "+
                                                                       "GROUP BY P.SID,P.N "+
                                                                       "ORDER BY 2";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_112_WITH_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||"+
                                                                      "CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
                                                                      "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) END AS title,"+
                                                                       "'{tag0}' AS TAG0,"+// Számla pénzneme vagy partner neve vagy keltezés év
                                                                       "'{tag1}' AS TAG1,"+// SZey napja
                                                                       "'{tag2}' AS TAG2,"+
                                                                       "'{tag3}' AS TAG3,"+// Keltezés év
                                                                      "ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
                                                                      "REG.{lang} AS umasskf_frm_sskf_pz_id FROM "+//"Devizanem"
                                                                      "(SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_MI IS NOT NULL)) O "+
                                                                      "LEFT JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
                                                                      "LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
                                                                      "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                      "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                      "LEFT JOIN {session_schema}.STK_P_AD C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
                                                                      "JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR "+
                                                                      "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                      "AND MH.SID_CO={partnersid} "+
                                                                      "AND ID_PCUR={curid} "+
                                                                      "GROUP BY 1,2,8 "+
                                                                      "ORDER BY 2";

  //{bd} : begindate
  //{ed} : enddate
  public static final String UMA_STORENOTINBILL_LIST_112_WITHOUT_ORDER="SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||"+
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END  AS title,"+
                                                                        "'{tag0}' AS TAG0,"+/* Számla pénzneme vagy parner neve */
                                                                        "'{tag1}' AS TAG1,"+/* Szeypontok napja */
                                                                        "CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END AS TAG2,"+/* Partner neve vagy '{address_not_applied}'*/
                                                                        "'' AS TAG3,"+
                                                                        "count(*) AS orderitem_value_netto,"+
                                                                        "'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
                                                                        "FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS   NULL AND ID_MI IS NOT NULL)) O "+
                                                                        "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
                                                                        "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
                                                                        "LEFT JOIN (SELECT SID_AD,((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u)  AS title,IV FROM {session_schema}.STK_P_AD C WHERE IV=1) C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
                                                                        "WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
                                                                        "AND MH.SID_CO={partnersid} "+
                                                                        "GROUP BY MH.SID_AD,C.title "+//TAG2 oszlop ugyanaz lesz mint a title
                                                                        "ORDER BY 2";
}
