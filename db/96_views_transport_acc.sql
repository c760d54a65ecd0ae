-- Views of the transport and accounting areas: the valid book numbers and job numbers with their
-- names, the valid document connections, the lots given out for the closed transports.

-- V_ACCBOOKNUMBER_LST: valid book numbers (ACC_BN, one row per SID). The language columns
-- (HUN, ENG, GER, ROM, UKR, SLK, read as {lang}) hold the title the lists show: the account
-- number and the name (ALL_REG), as in the book number list (ACC_GETBOOKNUMBER_LIST).
CREATE VIEW V_ACCBOOKNUMBER_LST AS
SELECT B.ID, B.SID, B.ID_G, B.SID_G, B.IDC, B.NR, B.TY, B.ID_CN, B.ID_REG,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.HUN, '') AS HUN,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.ENG, '') AS ENG,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.GER, '') AS GER,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.ROM, '') AS ROM,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.UKR, '') AS UKR,
       COALESCE(NULLIF(TRIM(B.NR), '') || ' ', '') || COALESCE(R.SLK, '') AS SLK,
       B.CMT, B.MD
FROM ACC_BN B
LEFT JOIN ALL_REG R ON R.ID = B.ID_REG
WHERE B.IV = 1;

-- V_ACCJOBNUMBER_LST: valid job numbers (ACC_JN, one row per SID) with TY (0 partner, 1 order,
-- 2 project, 3/9 other). The language columns hold the title of the job number lists: the name
-- and, when there is one, the number in brackets (as ACC_GETJOBNUMBER_LIST).
CREATE VIEW V_ACCJOBNUMBER_LST AS
SELECT J.ID, J.SID, J.ID_G, J.SID_G, J.IDC, J.NR, J.TY, J.ID_CN, J.ID_REG,
       COALESCE(R.HUN, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS HUN,
       COALESCE(R.ENG, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS ENG,
       COALESCE(R.GER, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS GER,
       COALESCE(R.ROM, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS ROM,
       COALESCE(R.UKR, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS UKR,
       COALESCE(R.SLK, '') || COALESCE(' (' || NULLIF(TRIM(J.NR), '') || ')', '') AS SLK,
       J.CMT, J.MD
FROM ACC_JN J
LEFT JOIN ALL_REG R ON R.ID = J.ID_REG
WHERE J.IV = 1;

-- V_OFI_OC: the valid connection rows of the outgoing goods flow (OFI_OC, IV = 1); e.g. the
-- outgoing bill items not yet given out from store are its ID_BI where ID_MI IS NULL.
CREATE VIEW V_OFI_OC AS
SELECT OC.*
FROM OFI_OC OC
WHERE OC.IV = 1;

-- V_OFI_C: the valid connection rows of the incoming goods flow (OFI_C, IV = 1) with the numbers
-- of the documents they are tied to, in the shape of OFI_OC: the supplier order lists of
-- bl_ord_services read it in place of OFI_OC (OFI.NR_B / NR_D / NR_M / NR_O). NR_B the incoming
-- bill (UMA_SSBF), NR_D the incoming delivery note (UMA_SLBF): year / series / number; NR_M the
-- store move (STO_MH: year / character / number); NR_O the supplier order (ORD_OHS) when the
-- row does not hold it.
CREATE VIEW V_OFI_C AS
SELECT C.ID, C.P_SID, C.PM_SID, C.M_SID, C.NET,
       C.ID_OH, C.ID_OI, C.ID_BH, C.ID_BI, C.ID_DH, C.ID_DI, C.ID_MH, C.ID_MI, C.ID_FH, C.ID_FI,
       C.TY, C.TY_I, C.B_TY, C.IR, C.ISM,
       COALESCE(NULLIF(C.NR_O, ''),
                CAST(OH.NR_Y AS VARCHAR) || '/' || COALESCE(OH.NR_C, '') || '/' || COALESCE(OH.NR, '')) AS NR_O,
       CAST(BF.EV AS VARCHAR) || '/' || COALESCE(BS.SC, '') || '/' || COALESCE(CAST(BF.ID_SZ AS VARCHAR), '') AS NR_B,
       CAST(DF.EV AS VARCHAR) || '/' || COALESCE(DS.SC, '') || '/' || COALESCE(CAST(DF.ID_SZ AS VARCHAR), '') AS NR_D,
       CAST(MH.NR_Y AS VARCHAR) || '/' || COALESCE(MH.NR_C, '') || '/' || COALESCE(CAST(MH.NR AS VARCHAR), '') AS NR_M,
       C.ST_O, C.ED, C.MD, C.IV
FROM OFI_C C
LEFT JOIN ORD_OHS OH ON OH.ID = C.ID_OH
LEFT JOIN UMA_SSBF BF ON BF.ID = C.ID_BH
LEFT JOIN UMA_SZG BS ON BS.ID = BF.CS_ID
LEFT JOIN UMA_SLBF DF ON DF.ID = C.ID_DH
LEFT JOIN UMA_SZG DS ON DS.ID = DF.CS_ID
LEFT JOIN STO_MH MH ON MH.ID = C.ID_MH
WHERE C.IV = 1;

-- V_SZALLUT: the stored lots given out for the closed transports (FUV_PM.C1 = 1), for the
-- delivery instruction tree (FUV_SZALLUT_TREE): per station (FUV_PH) and customer order item
-- (FUV_DH.TY_O = 0, FUV_DI product / sample items) the outgoing store move items tied to the
-- order item (OFI_OC.ID_OI -> STO_MI: lot IDC, quantity NET (negative, as moved out), shelf T2)
-- and their packing (STO_MI of ID_IN); OFI_ID_DH the delivery note already made for it.
CREATE VIEW V_SZALLUT AS
SELECT PM.ID AS PM_ID, PM.F_D AS PM_F_D,
       PH.NR_ST AS PH_NR_ST, PH.SID_P AS PH_SID_P, PH.SID_AD AS PH_SID_AD,
       DH.ID AS DH_ID, DH.ID_OH AS DH_ID_OH,
       DI.ID AS DI_ID, DI.ID_OI AS DI_ID_OI, DI.SID_M AS DI_SID_M, DI.SID_PCK AS DI_SID_PCK,
       DI.NME AS DI_NME, DI.PCKN AS DI_PCKN,
       OFI.ID_DH AS OFI_ID_DH, OFI.ID_MI AS OFI_ID_MI,
       MI.IDC AS MI_IDC, MI.NET AS MI_NET, MI.T2 AS MI_T2,
       PCK.IDC AS PCK_IDC, PCK.NET AS PCK_NET
FROM FUV_PM PM
JOIN FUV_PH PH ON PH.ID_PM = PM.ID AND PH.IV = 1
JOIN FUV_DH DH ON DH.ID_PH = PH.ID AND DH.IV = 1 AND DH.TY_O = 0
JOIN FUV_DI DI ON DI.ID_DH = DH.ID AND DI.IV = 1 AND DI.TY IN (0, 1)
JOIN OFI_OC OFI ON OFI.ID_OI = DI.ID_OI AND OFI.IV = 1
JOIN STO_MI MI ON MI.ID = OFI.ID_MI AND MI.IV = 1
LEFT JOIN STO_MI PCK ON PCK.ID = MI.ID_IN AND PCK.IV = 1
WHERE PM.IV = 1 AND PM.C1 = 1;

-- FUVAR_IRSZ2: the areas by the first two digits of the zip code, under the name the partner
-- module's transport list (stkp_gf2) reads them.
CREATE VIEW FUVAR_IRSZ2 AS
SELECT IRSZ2, VAROS FROM FUV_IRSZ2;
