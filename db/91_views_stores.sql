-- Views of the stores area.

-- V_STORE: the stores (STO_S, every column) with their name in each language (the ALL_REG row of
-- ID_REG, one column per language as ALL_L.CN names it); read as A.{lang} AS NAME with NR_C,
-- ID_PRJ, TY, AD, M, O, SID_AD, SID_P, NTY, IC, CMT, MD, IV. A project store without a name record
-- (ID_REG NULL) is named after its project, the offer of ID_PRJ (as STO_PROJSTORE_SEARCH names it).
CREATE VIEW V_STORE AS
SELECT S.ID, S.ID_REG, S.IC, S.TY, S.NTY, S.NR_C, S.ID_PRJ, S.ID_O, S.AD, S.M, S.O,
       S.SID_AD, S.SID_P, S.CMT, S.ED, S.MD, S.XD, S.ID_U, S.ID_UM, S.ID_UD, S.IV,
       R.IDC,
       COALESCE(R.HUN, P.NMS) AS HUN, COALESCE(R.ENG, P.NMS) AS ENG, COALESCE(R.GER, P.NMS) AS GER,
       COALESCE(R.ROM, P.NMS) AS ROM, COALESCE(R.UKR, P.NMS) AS UKR, COALESCE(R.SLK, P.NMS) AS SLK
FROM STO_S S
LEFT JOIN ALL_REG R ON R.ID = S.ID_REG
LEFT JOIN UMA_OFFR P ON P.ID = S.ID_PRJ AND S.ID_REG IS NULL;

-- V_STORESTOCK: the stock on hand for the manufacturing / decanting screens (make_services): the
-- valid stock rows that are not package rows, with the store name, the matter (name, code
-- MATTERCIKKSZAM, unit MATTERME) and the row's package stock row (PCK_*: its matter, name, serial
-- number, quantity). Names are in the first language (HUN).
CREATE VIEW V_STORESTOCK AS
SELECT ST.ID, ST.ID_S, SR.HUN AS STORENAME,
       ST.SID_M, M.ID AS ID_M, M.N AS MATTERNAME, M.CD AS MATTERCIKKSZAM, M.ME AS MATTERME,
       ST.QL_ID_REG, ST.IDC, ST.NET, ST.BRU, ST.PR, ST.PR_SID, ST.IE, ST.ICHK, ST.TY_IN,
       ST.ID_PRJ, ST.ID_PRJI,
       ST.T1, ST.T2, ST.T3, ST.T4, ST.T5, ST.N1, ST.N2, ST.N3, ST.N4, ST.N5,
       ST.D1, ST.D2, ST.D3, ST.D4, ST.D5,
       ST.CMT, ST.MD,
       PCK.ID AS PCK_ID, PCK.SID_M AS PCK_SID, PM.N AS PACKNAME, PCK.IDC AS PCK_IDC,
       PCK.NET AS PCK_NET, PCK.QL_ID_REG AS PCK_QL_ID_REG
FROM STO_ST ST
JOIN STO_S S ON S.ID = ST.ID_S
LEFT JOIN ALL_REG SR ON SR.ID = S.ID_REG
LEFT JOIN STK_M M ON M.SID = ST.SID_M AND M.IV = 1
LEFT JOIN STO_ST PCK ON PCK.ID = ST.ID_IN
LEFT JOIN STK_M PM ON PM.SID = PCK.SID_M AND PM.IV = 1
WHERE ST.IV = 1 AND ST.IPCK = 0;

-- V_STORESTOCK_KESZTERMEK: the part of V_STORESTOCK that is finished product: matters of the
-- matter group named by the parameter PAR_STK_MATTERGROUP_KESZTERMEK (LAW_PAR / LAW_PAR_IDV).
CREATE VIEW V_STORESTOCK_KESZTERMEK AS
SELECT V.*
FROM V_STORESTOCK V
WHERE V.SID_M IN (SELECT I.SID_E FROM STK_MGR_I I
                  WHERE I.IV = 1 AND I.ID_G IN (SELECT PV.ID_PARV FROM LAW_PAR_IDV PV
                                                JOIN LAW_PAR P ON P.ID = PV.ID_PAR
                                                WHERE PV.IV = 1 AND P.IV = 1
                                                  AND P.IDC_N = 'PAR_STK_MATTERGROUP_KESZTERMEK'));

-- V_STO_TMP: goods on the way (STO_TMP, valid rows that are not package rows) with the name of
-- the store they go to (DEST_STORENAME, ID_S) and of the sending store (SRC_STORENAME, SID_CO),
-- the matter (name, code, unit MATTERME) and the package row's data (PCK_*). Names in HUN.
CREATE VIEW V_STO_TMP AS
SELECT T.ID, T.ID_S, DR.HUN AS DEST_STORENAME, T.SID_CO, SRR.HUN AS SRC_STORENAME,
       T.ID_MH, T.ID_MHIN, T.TY_C,
       T.SID_M, M.ID AS ID_M, M.N AS MATTERNAME, M.CD AS MATTERCIKKSZAM, M.ME AS MATTERME,
       T.QL_ID_REG, T.IDC, T.NET, T.BRU, T.PR, T.PR_SID, T.IE, T.IE_O, T.IE_IN, T.ICHK,
       T.T1, T.T2, T.T3, T.T4, T.T5, T.N1, T.N2, T.N3, T.N4, T.N5,
       T.D1, T.D2, T.D3, T.D4, T.D5,
       T.CMT, T.ED, T.MD,
       PCK.ID AS PCK_ID, PCK.SID_M AS PCK_SID, PM.N AS PACKNAME, PCK.IDC AS PCK_IDC, PCK.NET AS PCK_NET
FROM STO_TMP T
LEFT JOIN STO_S DS ON DS.ID = T.ID_S
LEFT JOIN ALL_REG DR ON DR.ID = DS.ID_REG
LEFT JOIN STO_S SS ON SS.ID = T.SID_CO
LEFT JOIN ALL_REG SRR ON SRR.ID = SS.ID_REG
LEFT JOIN STK_M M ON M.SID = T.SID_M AND M.IV = 1
LEFT JOIN STO_TMP PCK ON PCK.ID = T.ID_IN
LEFT JOIN STK_M PM ON PM.SID = PCK.SID_M AND PM.IV = 1
WHERE T.IV = 1 AND T.IPCK = 0;
