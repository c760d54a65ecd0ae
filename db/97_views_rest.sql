-- Views the code names without the schema prefix that no other views file defines: exchange
-- rates, UN numbers and the EKAER (road freight reporting) sums of the transport planner, the
-- active transport items of the manufacturing overview (karmester), the product fee matters, the
-- outstanding invoices and the orders over the credit limit (order permission), the stock of
-- today and the daily stock snapshots. Over the tables of 01..13 and the views of 90..96.
-- Names of dictionary elements are given in the first language (HUN), as in the other views.

-- V_STK_DEVISA_LASTRATE: the newest valid exchange rate (STK_D) of every currency: CD the
-- currency code (compared with the currency name of the orders, e.g. 'EUR'), CR the value of ONE
-- unit of it in the local currency (STK_D.CR / STK_D.CU, the transport texts multiply amounts
-- with it: NET*N5*LD.CR), RATE / CU the rate as recorded (RATE local currency for CU units),
-- CL the local currency, DCL the day of the rate. Newest = latest DCL, then highest ID.
CREATE VIEW V_STK_DEVISA_LASTRATE AS
SELECT DISTINCT ON (D.CD)
       D.ID, D.CD, D.CL,
       D.CR / COALESCE(NULLIF(D.CU, 0), 1) AS CR,
       D.CR AS RATE, D.CU, D.DCL, D.TY_D, D.TY_R, D.SID_B
FROM STK_D D
WHERE D.IV = 1
  AND COALESCE(D.CD, '') <> ''
  AND COALESCE(D.CR, 0) <> 0
ORDER BY D.CD, D.DCL DESC NULLS LAST, D.ID DESC;

-- V_STK_MATTER_UNSZAMOK: the UN number (dangerous goods) of the matters, one row per matter:
-- the value of the matter property that the parameter PAR_MATTER_DANGERUNPROP (else
-- PAR_STK_MATTERPROP_UNSZAM) names, a text value (STK_MGR_AV.VAL) or a dictionary value (its
-- ALL_REG text). UNSZAM the value, UNSZAM4 its four digit UN number (the first four digits in
-- it, else its first four characters).
CREATE VIEW V_STK_MATTER_UNSZAMOK AS
SELECT DISTINCT ON (U.SID_M)
       U.SID_M, U.UNSZAM,
       COALESCE(SUBSTRING(U.UNSZAM FROM '[0-9]{4}'), LEFT(U.UNSZAM, 4)) AS UNSZAM4
FROM (SELECT V.SID_E AS SID_M, TRIM(V.VAL) AS UNSZAM, P.PRI, V.ID
      FROM STK_MGR_AV V
      JOIN (SELECT IDVAL, MIN(CASE WHEN IDC_PAR = 'PAR_MATTER_DANGERUNPROP' THEN 1 ELSE 2 END) AS PRI
            FROM V_PARS
            WHERE IDC_PAR IN ('PAR_MATTER_DANGERUNPROP', 'PAR_STK_MATTERPROP_UNSZAM')
            GROUP BY IDVAL) P ON P.IDVAL = V.ID_A
      WHERE V.IV = 1 AND TRIM(COALESCE(V.VAL, '')) <> ''
      UNION ALL
      SELECT I.SID_E AS SID_M, TRIM(R.HUN) AS UNSZAM, P.PRI, I.ID
      FROM STK_MGR_A_IDV I
      JOIN ALL_REG R ON R.ID = I.IDVAL
      JOIN (SELECT IDVAL, MIN(CASE WHEN IDC_PAR = 'PAR_MATTER_DANGERUNPROP' THEN 1 ELSE 2 END) AS PRI
            FROM V_PARS
            WHERE IDC_PAR IN ('PAR_MATTER_DANGERUNPROP', 'PAR_STK_MATTERPROP_UNSZAM')
            GROUP BY IDVAL) P ON P.IDVAL = I.ID_A
      WHERE I.IV = 1 AND TRIM(COALESCE(R.HUN, '')) <> '') U
ORDER BY U.SID_M, U.PRI, U.ID DESC;

-- V_EKAERMATTER: the valid matters with their customs tariff number (VTSZ, the text of the
-- ALL_REG element STK_M.VTSZ) and ISEKAER 1 when the matter is on the EKAER risk list: its tariff
-- number starts with the VTSZ of a valid FUV_EKAER row and with none of the tariff number
-- prefixes listed in that row's EX (separated by commas, semicolons or spaces); else 0.
-- The transport planner colours the items by it (1 blue, 0 green) and sums the risky goods per
-- risk row (V_EKAER_VTSZ_SUM, joined with EM.VTSZ LIKE VS.VTSZ||'%').
CREATE VIEW V_EKAERMATTER AS
SELECT M.SID AS SID_M, M.ID AS ID_M, M.N AS MATTERNAME, M.CD AS MATTERCODE,
       M.VTSZ AS VTSZ_ID, R.HUN AS VTSZ,
       CASE WHEN EXISTS (SELECT 1 FROM FUV_EKAER E
                         WHERE E.IV = 1 AND COALESCE(E.VTSZ, '') <> ''
                           AND R.HUN LIKE E.VTSZ || '%'
                           AND NOT EXISTS (SELECT 1
                                           FROM regexp_split_to_table(COALESCE(E.EX, ''), '[,; ]+') AS X(P)
                                           WHERE X.P <> '' AND R.HUN LIKE X.P || '%'))
            THEN 1 ELSE 0 END AS ISEKAER
FROM STK_M M
LEFT JOIN ALL_REG R ON R.ID = M.VTSZ
WHERE M.IV = 1;

-- V_EKAER_VTSZ_SUM: the risky goods over their EKAER limit. Per transport (FUVAR_ID = FUV_PM.ID,
-- day F_D), station partner (PARTNER_SID = FUV_PH.SID_P) and EKAER risk row (FUV_EKAER: EKAER_ID,
-- VTSZ prefix, NM name, LIMQ quantity limit in kg, LIMV value limit in the local currency) the
-- planned items (FUV_DI of the data heads planned on the station, not returns: TY not 2 / 3) whose
-- matter matches the row as in V_EKAERMATTER: SUMQ their gross weight (goods + packing; packing
-- without own weight counts 8 % of the goods, as in the planner's tree), SUMV their value
-- NET * N5 (sale price), converted by the last rate of the order currency (FUV_DH.T10) unless it
-- is HUF. Only the groups over a limit are rows (a NULL limit is not checked): the planner marks
-- the items of such a group red.
CREATE VIEW V_EKAER_VTSZ_SUM AS
SELECT I.FUVAR_ID, I.F_D, I.PARTNER_SID,
       E.ID AS EKAER_ID, E.VTSZ, E.NM, E.LIMQ, E.LIMV,
       ROUND(SUM(I.BRUTTO), 2) AS SUMQ,
       ROUND(SUM(I.VAL), 2) AS SUMV
FROM (SELECT PM.ID AS FUVAR_ID, PM.F_D, PH.SID_P AS PARTNER_SID, DI.SID_M, EM.VTSZ,
             COALESCE(DI.WGT, 0)
             + CASE WHEN COALESCE(DI.PCKN, '') <> '' AND COALESCE(DI.WGT_PCK, 0) = 0
                    THEN COALESCE(DI.WGT, 0) * 0.08 ELSE COALESCE(DI.WGT_PCK, 0) END AS BRUTTO,
             CASE WHEN DH.T10 = 'HUF' THEN COALESCE(DI.NET, 0) * COALESCE(DI.N5, 0)
                  ELSE COALESCE(DI.NET, 0) * COALESCE(DI.N5, 0) * COALESCE(LD.CR, 1) END AS VAL
      FROM FUV_DI DI
      JOIN FUV_DH DH ON DH.ID = DI.ID_DH AND COALESCE(DH.IV, 1) = 1
      JOIN FUV_PH PH ON PH.ID = DH.ID_PH
      JOIN FUV_PM PM ON PM.ID = PH.ID_PM
      JOIN V_EKAERMATTER EM ON EM.SID_M = DI.SID_M
      LEFT JOIN V_STK_DEVISA_LASTRATE LD ON LD.CD = DH.T10
      WHERE COALESCE(DI.IV, 1) = 1 AND DI.TY NOT IN (2, 3)) I
JOIN FUV_EKAER E ON E.IV = 1 AND COALESCE(E.VTSZ, '') <> ''
                AND I.VTSZ LIKE E.VTSZ || '%'
                AND NOT EXISTS (SELECT 1
                                FROM regexp_split_to_table(COALESCE(E.EX, ''), '[,; ]+') AS X(P)
                                WHERE X.P <> '' AND I.VTSZ LIKE X.P || '%')
GROUP BY I.FUVAR_ID, I.F_D, I.PARTNER_SID, E.ID, E.VTSZ, E.NM, E.LIMQ, E.LIMV
HAVING (E.LIMQ IS NOT NULL AND SUM(I.BRUTTO) > E.LIMQ)
    OR (E.LIMV IS NOT NULL AND SUM(I.VAL) > E.LIMV);

-- V_FUV_EKAER_SUM: the EKAER heads of the transport planner: per transport (FUVAR_ID, day F_D)
-- and station partner (PARTNER_SID, PARTNERNAME) the planned goods (items as in
-- V_EKAER_VTSZ_SUM): SUMQ gross weight (kg), SUMV value in the local currency. AUTO the vehicle
-- (plate number - name, with ' + ' the trailer's plate when the transport goes with a trailer;
-- ' - ' when no vehicle is set), RAKODAS_KEZDETE the loading start (FUV_PM.BT as
-- YYYY.MM.DD HH24:MI), FUVARNOTE the transport's note. FGCOLOR 'red' when the whole consignment
-- must be reported, i.e. over the EKAER limits of non-risky goods (2500 kg gross weight or
-- 5 000 000 HUF value per consignee and vehicle), else 'black'.
CREATE VIEW V_FUV_EKAER_SUM AS
SELECT T.FUVAR_ID, T.F_D, T.PARTNER_SID, T.PARTNERNAME, T.AUTO, T.RAKODAS_KEZDETE, T.FUVARNOTE,
       T.SUMQ, T.SUMV,
       CASE WHEN T.SUMQ > 2500 OR T.SUMV > 5000000 THEN 'red' ELSE 'black' END AS FGCOLOR
FROM (SELECT PM.ID AS FUVAR_ID, PM.F_D, PH.SID_P AS PARTNER_SID,
             MAX(COALESCE(NULLIF(PH.PN, ''), P.N, '')) AS PARTNERNAME,
             COALESCE(C.PLN, '') || ' - ' || COALESCE(C.N, '')
             || CASE WHEN PM.IS_TR = 1 AND COALESCE(C.TR_PLN, '') <> '' THEN ' + ' || C.TR_PLN ELSE '' END AS AUTO,
             COALESCE(to_char(PM.BT, 'YYYY.MM.DD HH24:MI'), '') AS RAKODAS_KEZDETE,
             COALESCE(PM.CMT, '') AS FUVARNOTE,
             ROUND(SUM(COALESCE(DI.WGT, 0)
                       + CASE WHEN COALESCE(DI.PCKN, '') <> '' AND COALESCE(DI.WGT_PCK, 0) = 0
                              THEN COALESCE(DI.WGT, 0) * 0.08 ELSE COALESCE(DI.WGT_PCK, 0) END), 2) AS SUMQ,
             ROUND(SUM(CASE WHEN DH.T10 = 'HUF' THEN COALESCE(DI.NET, 0) * COALESCE(DI.N5, 0)
                            ELSE COALESCE(DI.NET, 0) * COALESCE(DI.N5, 0) * COALESCE(LD.CR, 1) END), 2) AS SUMV
      FROM FUV_PM PM
      JOIN FUV_PH PH ON PH.ID_PM = PM.ID
      JOIN FUV_DH DH ON DH.ID_PH = PH.ID AND COALESCE(DH.IV, 1) = 1
      JOIN FUV_DI DI ON DI.ID_DH = DH.ID AND COALESCE(DI.IV, 1) = 1 AND DI.TY NOT IN (2, 3)
      LEFT JOIN FUV_C C ON C.ID = PM.ID_C
      LEFT JOIN STK_P P ON P.SID = PH.SID_P AND P.IV = 1
      LEFT JOIN V_STK_DEVISA_LASTRATE LD ON LD.CD = DH.T10
      GROUP BY PM.ID, PM.F_D, PH.SID_P, C.PLN, C.N, C.TR_PLN, PM.IS_TR, PM.BT, PM.CMT) T;

-- V_FUV_DI_ACTIVE: the transport items of the valid customer orders (FUV_DH.TY_O = 0) that carry
-- goods (a matter, FUV_DI.TY product or sample, not returns), for the manufacturing overview
-- (make_services karmester): MATTERNAME, NET in unit NME, the packing SID_PCK / PACKNAME, T2 the
-- label name, the customer SID_P / PARTNERNAME and order number NR_O; FUVDATE the day of the
-- transport the item is planned on (NULL: not yet planned, only ordered), DR the requested day;
-- STATUS the order's state (FUV_DH.IR, the state the order module writes there; 0 open).
CREATE VIEW V_FUV_DI_ACTIVE AS
SELECT DI.ID, DI.ID_DH, DI.ID_OH, DI.ID_OI,
       DI.SID_M, DI.MN AS MATTERNAME, DI.NET, DI.ID_ME, DI.NME,
       DI.SID_PCK, DI.PCKN AS PACKNAME, DI.DB_PCK,
       DI.T2, DI.T5,
       DH.SID_P, DH.PN AS PARTNERNAME, DH.NR_O, DH.DR, DH.DB, DH.DE,
       PM.ID AS FUV_ID, PM.F_D AS FUVDATE,
       COALESCE(DH.IR, 0) AS STATUS
FROM FUV_DI DI
JOIN FUV_DH DH ON DH.ID = DI.ID_DH AND COALESCE(DH.IV, 1) = 1
LEFT JOIN FUV_PH PH ON PH.ID = DH.ID_PH AND COALESCE(PH.IV, 1) = 1
LEFT JOIN FUV_PM PM ON PM.ID = PH.ID_PM AND COALESCE(PM.IV, 1) = 1
WHERE COALESCE(DI.IV, 1) = 1
  AND DH.TY_O = 0
  AND COALESCE(DI.TY, 0) IN (0, 1)
  AND DI.SID_M > 0;

-- V_STK_TERMEKDIJMATTER_LST: the product fee (termékdíj) matters: valid matters (all columns of
-- STK_M) that have an environment product fee class (STK_M.ENV, dictionary 'kornyezetv') and
-- whose customs tariff number starts with the VTSZ of a valid, not exempt product fee row
-- (PRC_TDM) of a valid fee type (PRC_TDT). The order print adds the fee to the price only for
-- these (bl_ord_services, td.sid).
CREATE VIEW V_STK_TERMEKDIJMATTER_LST AS
SELECT M.*
FROM STK_M M
JOIN ALL_REG ENV ON ENV.ID = M.ENV AND COALESCE(ENV.IV, 1) = 1
JOIN ALL_REG VT ON VT.ID = M.VTSZ
WHERE M.IV = 1
  AND EXISTS (SELECT 1 FROM PRC_TDM C
              JOIN PRC_TDT T ON T.ID = C.ID_TDT AND T.IV = 1
              WHERE C.IV = 1 AND COALESCE(C.EX, 0) = 0
                AND COALESCE(C.VTSZ, '') <> ''
                AND VT.HUN LIKE C.VTSZ || '%');

-- V_KINTLEVOSEG_RESZLETES: the outstanding outgoing invoices one by one (as the outstanding
-- lists take them: numbered, not storno (ST 4) nor repair (ST 5), not fully paid): SID_P the
-- customer (UMA_SSKF.VP_SID), HV the invoice's reference number (UMA_SSKF.HV, when empty the
-- document number year/series/number, NR), D_F due date, S_BR gross sum, KIEO paid, DIFF still
-- to pay, PZ_ID / VALUTA the currency (ALL_REG id / name).
CREATE VIEW V_KINTLEVOSEG_RESZLETES AS
SELECT F.ID, F.VP_SID AS SID_P,
       COALESCE(NULLIF(TRIM(F.HV), ''),
                CAST(F.EV AS VARCHAR) || '/' || COALESCE(G.SC, '') || '/' || CAST(F.ID_SZ AS VARCHAR)) AS HV,
       CAST(F.EV AS VARCHAR) || '/' || COALESCE(G.SC, '') || '/' || CAST(F.ID_SZ AS VARCHAR) AS NR,
       F.D_K, F.D_T, F.D_F,
       F.S_BR, COALESCE(F.KIEO, 0) AS KIEO,
       F.S_BR - COALESCE(F.KIEO, 0) AS DIFF,
       F.PZ_ID, COALESCE(R.HUN, F.CB, '') AS VALUTA
FROM UMA_SSKF F
LEFT JOIN UMA_SZG G ON G.ID = F.CS_ID
LEFT JOIN ALL_REG R ON R.ID = F.PZ_ID
WHERE F.ID_SZ <> 0
  AND F.ST NOT IN (0, 4, 5)
  AND ((F.S_BR >= 0 AND F.S_BR > COALESCE(F.KIEO, 0))
       OR (F.S_BR < 0 AND F.S_BR < COALESCE(F.KIEO, 0)));

-- V_FORBID_ORDER: the customer orders waiting for permission because of the credit limit: valid
-- orders (ORD_OHC) not yet delivered (ST '0' being edited, '1' closed) of customers with a credit
-- limit (CREDITLIMIT: CLT of the order's conditions ORD_CNDO, else of the customer's ORD_CND; 0
-- or none = no limit) whose outstanding invoices (DIFF: V_KINTLEVOSEG_RESZLETES summed in the
-- limit's currency, ID_CLTCUR, else the payment currency) together with this order (ORDER_VAL,
-- its gross sum S_BR, when it is in the same currency) are over the limit. ID the order, SID_P
-- the orderer, OH_NR its number (year/code/number), ORDER_VALUTA its currency, DE the end of the
-- delivery window.
CREATE VIEW V_FORBID_ORDER AS
SELECT O.ID, O.SID_P, O.OH_NR, O.ORDER_VAL, O.ORDER_VALUTA, O.DOR, O.DE, O.ST,
       O.DIFF, O.CREDITLIMIT, O.ID_CLTCUR, LR.HUN AS CREDITLIMIT_VALUTA
FROM (SELECT B.*,
             (SELECT COALESCE(SUM(K.DIFF), 0) FROM V_KINTLEVOSEG_RESZLETES K
              WHERE K.SID_P = B.SID_P AND (B.ID_CLTCUR IS NULL OR K.PZ_ID = B.ID_CLTCUR)) AS DIFF
      FROM (SELECT H.ID, H.SID_PO AS SID_P,
                   CAST(H.NR_Y AS VARCHAR) || '/' || COALESCE(H.NR_C, '') || '/' || COALESCE(H.NR, '') AS OH_NR,
                   COALESCE(H.S_BR, 0) AS ORDER_VAL,
                   COALESCE(PR.HUN, H.CB, '') AS ORDER_VALUTA,
                   H.DOR, H.DE, H.ST,
                   COALESCE(CO.CLT, CP.CLT) AS CREDITLIMIT,
                   COALESCE(CO.ID_CLTCUR, CP.ID_CLTCUR, CO.ID_PCUR, CP.ID_PCUR) AS ID_CLTCUR,
                   COALESCE(CO.ID_PCUR, CP.ID_PCUR) AS ID_PCUR
            FROM ORD_OHC H
            LEFT JOIN LATERAL (SELECT C.CLT, C.ID_CLTCUR, C.ID_PCUR FROM ORD_CNDO C
                               WHERE C.ID_REF = H.ID AND C.IV = 1
                               ORDER BY C.ID DESC LIMIT 1) CO ON true
            LEFT JOIN LATERAL (SELECT C.CLT, C.ID_CLTCUR, C.ID_PCUR FROM ORD_CND C
                               WHERE C.SID_P = H.SID_PO AND C.IV = 1
                               ORDER BY C.ID DESC LIMIT 1) CP ON true
            LEFT JOIN ALL_REG PR ON PR.ID = COALESCE(CO.ID_PCUR, CP.ID_PCUR)
            WHERE H.IV = 1 AND H.ST IN ('0', '1')) B
      WHERE B.CREDITLIMIT > 0) O
LEFT JOIN ALL_REG LR ON LR.ID = O.ID_CLTCUR
WHERE O.DIFF + CASE WHEN O.ID_CLTCUR IS NULL OR O.ID_PCUR IS NULL OR O.ID_PCUR = O.ID_CLTCUR
                    THEN O.ORDER_VAL ELSE 0 END > O.CREDITLIMIT;

-- V_STOCK_TODAY: the stock on hand now, in the shape of the daily stock snapshot (the same
-- columns under the names the stock report reads; the snapshot job STO_NEW_STOCK_TIMED writes
-- these values into STO_ST_D): valid stock rows that are not package rows, summed per store,
-- quality, serial number, price, state, matter, note, extended columns and package row, with the
-- store, matter, unit and quality names and the package row's data (pack*). STODATE today.
CREATE VIEW V_STOCK_TODAY AS
SELECT date_trunc('day', localtimestamp) AS STODATE,
       ST.ID_S AS STORE_ID,
       S_REG.HUN AS STORENAME,
       ST.QL_ID_REG AS QUAL_ID,
       COALESCE(Q_REG.HUN, '') AS QUALITY,
       COALESCE(ST.IDC, '') AS MATTERIDC,
       SUM(ST.NET) AS NETTO,
       ST.PR AS PRC_DELIVERY_PRICE,
       ST.IE AS STORE_FRM_STATUS_ISEDIT,
       ST.ICHK AS STORE_FRM_STATUS_ISCHECK,
       ST.SID_M AS MATTER_SID,
       M.N AS MATTERNAME,
       M_REG.HUN AS MENAME,
       M.CD AS MATTERCODE,
       ST.CMT AS MSG_NOTE_HDR,
       ST.T1, ST.T2, ST.T3, ST.T4, ST.T5,
       ST.N1, ST.N2, ST.N3, ST.N4, ST.N5,
       ST.D1, ST.D2, ST.D3, ST.D4, ST.D5,
       PCK.QL_ID_REG AS PACKQUAL_ID,
       COALESCE(PCK_Q_REG.HUN, '') AS PACKQUALITY,
       COALESCE(PCK.IDC, '') AS PACKIDC,
       SUM(COALESCE(PCK.NET, 0.00)) AS PACKNETTO,
       COALESCE(PCK.PR, 0.00) AS PACKPRICE,
       COALESCE(PCK.SID_M, 0) AS PACK_SID,
       COALESCE(PCK_M.N, '') AS PACKNAME,
       COALESCE(PCK_ME_REG.HUN, '') AS PACKME,
       COALESCE(PCK_M.CD, '') AS PACKMATTERCODE,
       ST.PR_SID,
       ST.PR_OLD
FROM (SELECT QL_ID_REG, IDC, NET, PR, SID_M, ID_IN,
             CASE WHEN CMT = 'NULL' OR CMT IS NULL THEN '' ELSE CMT END AS CMT,
             COALESCE(T1, '') AS T1, COALESCE(T2, '') AS T2, COALESCE(T3, '') AS T3,
             COALESCE(T4, '') AS T4, COALESCE(T5, '') AS T5,
             COALESCE(N1, 0.00) AS N1, COALESCE(N2, 0.00) AS N2, COALESCE(N3, 0.00) AS N3,
             COALESCE(N4, 0.00) AS N4, COALESCE(N5, 0.00) AS N5,
             D1, D2, D3, D4, D5,
             ID_S, IE, ICHK, PR_SID, PR AS PR_OLD
      FROM STO_ST
      WHERE IV = 1 AND IPCK <> 1) ST
JOIN V_STK_MATTER_LST M ON M.SID = ST.SID_M
JOIN STO_S S ON S.ID = ST.ID_S
JOIN ALL_REG M_REG ON M_REG.ID = M.ME
JOIN ALL_REG S_REG ON S_REG.ID = S.ID_REG
LEFT JOIN (SELECT * FROM STO_ST WHERE IV = 1 AND IPCK = 1) PCK ON PCK.ID = ST.ID_IN
LEFT JOIN V_STK_MATTER_LST PCK_M ON PCK_M.SID = PCK.SID_M
LEFT JOIN ALL_REG Q_REG ON Q_REG.ID = ST.QL_ID_REG
LEFT JOIN ALL_REG PCK_Q_REG ON PCK_Q_REG.ID = PCK.QL_ID_REG
LEFT JOIN ALL_REG PCK_ME_REG ON PCK_ME_REG.ID = PCK_M.ME
GROUP BY ST.ID_S, S_REG.HUN, ST.QL_ID_REG, Q_REG.HUN, ST.IDC,
         ST.PR, ST.IE, ST.ICHK, ST.SID_M, M.N, M_REG.HUN, M.CD, ST.CMT,
         ST.T1, ST.T2, ST.T3, ST.T4, ST.T5, ST.N1, ST.N2, ST.N3, ST.N4, ST.N5,
         ST.D1, ST.D2, ST.D3, ST.D4, ST.D5, PCK.QL_ID_REG, PCK_Q_REG.HUN,
         PCK.IDC, PCK.PR, PCK.SID_M, PCK_M.N, PCK_ME_REG.HUN, PCK_M.CD, ST.PR_SID, ST.PR_OLD
HAVING SUM(ST.NET) <> 0;

-- V_STOCK_TIMED: the daily stock snapshots (STO_ST_D) under the column names of V_STOCK_TODAY:
-- STODATE the day of the snapshot (STO_ST_D.DB); the report takes the first snapshot after the
-- chosen day (stodate = MIN(stodate) > day) and the first snapshot day (MIN(stodate)).
CREATE VIEW V_STOCK_TIMED AS
SELECT D.DB AS STODATE,
       D.ID_S AS STORE_ID,
       D.SN AS STORENAME,
       D.QL_ID_REG AS QUAL_ID,
       D.QL AS QUALITY,
       D.IDC AS MATTERIDC,
       D.NET AS NETTO,
       D.PR AS PRC_DELIVERY_PRICE,
       D.IE AS STORE_FRM_STATUS_ISEDIT,
       D.ICHK AS STORE_FRM_STATUS_ISCHECK,
       D.SID_M AS MATTER_SID,
       D.MN AS MATTERNAME,
       D.ME AS MENAME,
       D.MCD AS MATTERCODE,
       D.CMT AS MSG_NOTE_HDR,
       D.T1, D.T2, D.T3, D.T4, D.T5,
       D.N1, D.N2, D.N3, D.N4, D.N5,
       D.D1, D.D2, D.D3, D.D4, D.D5,
       D.PCK_QL_ID_REG AS PACKQUAL_ID,
       D.PCK_QR AS PACKQUALITY,
       D.PCK_IDC AS PACKIDC,
       D.PCK_NET AS PACKNETTO,
       D.PCK_PR AS PACKPRICE,
       D.PCK_SID_M AS PACK_SID,
       D.PCK_MN AS PACKNAME,
       D.PCK_ME AS PACKME,
       D.PCK_MCD AS PACKMATTERCODE,
       D.PR_SID,
       D.PR_OLD
FROM STO_ST_D D;

-- The lists of the parameter screen: a parameter with an id value (LAW_PAR TY '1') names the table
-- and column of that id (TN, CN); law_getpars answers TN_CN as its view name (TAG3) and the combo
-- law_par_gc reads V_<TN>_<CN>: ID the id, NM the name shown. One view for each TN / CN the seeded
-- parameters use: dictionaries, dictionary elements (after the name of their dictionary), matter
-- and partner groups and properties (a property without a name shows its NN), stores and store
-- groups, the valid rows of each.
CREATE VIEW V_ALL_DIC_ID AS
SELECT D.ID, D.HUN AS NM FROM ALL_DIC D WHERE D.IV = 1;

CREATE VIEW V_ALL_REG_ID AS
SELECT R.ID, COALESCE(D.HUN || ': ', '') || R.HUN AS NM
FROM ALL_REG R LEFT JOIN ALL_DIC D ON D.ID = R.ID_DIC
WHERE R.IV = 1;

CREATE VIEW V_STK_MGR_ID AS
SELECT G.ID, R.HUN AS NM FROM STK_MGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE G.IV = 1;

CREATE VIEW V_STK_PGR_ID AS
SELECT G.ID, R.HUN AS NM FROM STK_PGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE G.IV = 1;

CREATE VIEW V_STK_MGR_A_ID AS
SELECT A.ID, COALESCE(R.HUN, A.NN) AS NM FROM STK_MGR_A A LEFT JOIN ALL_REG R ON R.ID = A.ID_REG WHERE A.IV = 1;

CREATE VIEW V_STK_PGR_A_ID AS
SELECT A.ID, COALESCE(R.HUN, A.NN) AS NM FROM STK_PGR_A A LEFT JOIN ALL_REG R ON R.ID = A.ID_REG WHERE A.IV = 1;

CREATE VIEW V_STO_S_ID AS
SELECT S.ID, R.HUN AS NM FROM STO_S S JOIN ALL_REG R ON R.ID = S.ID_REG WHERE S.IV = 1;

CREATE VIEW V_STO_SGR_ID AS
SELECT G.ID, R.HUN AS NM FROM STO_SGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE G.IV = 1;
