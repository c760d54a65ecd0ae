-- Views of part C: data sheet roles and form versions, manufacturing lists, projects.

-- V_DS_FMAXVER: the valid data sheet forms (DS_F) at their highest version (VR, then newest ID),
-- one row per form name.
CREATE VIEW V_DS_FMAXVER AS
SELECT F.*
FROM DS_F F
WHERE F.IV = 1
  AND NOT EXISTS (SELECT 1 FROM DS_F G
                  WHERE G.IV = 1 AND G.N = F.N
                    AND (G.VR > F.VR OR (G.VR = F.VR AND G.ID > F.ID)));

-- V_FMAXVER: the valid P forms (P_F) at their highest version, one row per form name.
CREATE VIEW V_FMAXVER AS
SELECT F.*
FROM P_F F
WHERE F.IV = 1
  AND NOT EXISTS (SELECT 1 FROM P_F G
                  WHERE G.IV = 1 AND G.N = F.N
                    AND (G.VR > F.VR OR (G.VR = F.VR AND G.ID > F.ID)));

-- V_DSUDSR: data sheet roles (ID) of a user (ID_USR). A user gets the roles of his organisation
-- units; a boss of the unit (ORG_OI.TY = 1) gets every role of the unit, others only the normal
-- roles (DS_DSR.TY = 0).
CREATE VIEW V_DSUDSR AS
SELECT DISTINCT R.ID, OI.ID_USR
FROM DS_DSR R
JOIN DS_DSRORG RO ON RO.ID_DSR = R.ID AND RO.IV = 1
JOIN ORG_OI OI ON OI.ID_O = RO.ID_ORG AND OI.IV = 1
WHERE R.IV = 1
  AND ((OI.TY = 0 AND R.TY = 0) OR OI.TY = 1);

-- V_PUDSR: the same for the P form roles.
CREATE VIEW V_PUDSR AS
SELECT DISTINCT R.ID, OI.ID_USR
FROM P_DSR R
JOIN P_DSRORG RO ON RO.ID_DSR = R.ID AND RO.IV = 1
JOIN ORG_OI OI ON OI.ID_O = RO.ID_ORG AND OI.IV = 1
WHERE R.IV = 1
  AND ((OI.TY = 0 AND R.TY = 0) OR OI.TY = 1);

-- V_GYARTAS_LST: valid manufacturings with the matter name; ST is the status (MAKE_M.C1,
-- 0 = planned), IDC the manufacturing number, NET_R the actual netto (0 when not yet known).
CREATE VIEW V_GYARTAS_LST AS
SELECT A.ID, A.D, A.M_SID AS SID_M, M.N AS M_N, M.CD AS M_CD, A.SN AS IDC,
       A.NET, COALESCE(A.NET_R, 0) AS NET_R, A.C1 AS ST, A.ID_F, A.R_ID, A.CMT
FROM MAKE_M A
JOIN STK_M M ON M.SID = A.M_SID AND M.IV = 1
WHERE A.IV = 1;

-- V_MAKE_GYARTANDO_TERMEKEK: products to be made: items of the valid outgoing transport orders
-- (FUV_DH.TY_O = 0) that are still open (IR = 0). FUVDATE is the date of the transport the order
-- is planned on (NULL when not yet planned, ISFUV = 0), FUVTERVDATE the requested delivery date,
-- DB the start of the delivery window; MODFUVDATE (= ATFDATE) is the day the product must be
-- ready: the transport date, else the requested date.
CREATE VIEW V_MAKE_GYARTANDO_TERMEKEK AS
SELECT DI.ID, DI.ID_OI, DI.ID_OH, DI.ID_DH, DH.NR_O, DH.PN, DH.SID_P,
       DI.SID_M, DI.MN, M.CD AS T5, DI.SID_PCK, DI.PCKN, DI.NET, DI.DB_PCK, DI.NME,
       CASE WHEN PM.ID IS NULL THEN 0 ELSE 1 END AS ISFUV,
       PM.F_D AS FUVDATE,
       DH.DR AS FUVTERVDATE,
       DH.DB,
       CAST(COALESCE(PM.F_D, DH.DR, DH.DE) AS date) AS MODFUVDATE,
       CAST(COALESCE(PM.F_D, DH.DR, DH.DE) AS date) AS ATFDATE
FROM FUV_DI DI
JOIN FUV_DH DH ON DH.ID = DI.ID_DH AND DH.IV = 1
LEFT JOIN FUV_PH PH ON PH.ID = DH.ID_PH AND PH.IV = 1
LEFT JOIN FUV_PM PM ON PM.ID = PH.ID_PM AND PM.IV = 1
LEFT JOIN STK_M M ON M.SID = DI.SID_M AND M.IV = 1
WHERE DI.IV = 1 AND DH.TY_O = 0 AND COALESCE(DH.IR, 0) = 0 AND DI.SID_M > 0;

-- V_PROJECT: what a stock row can be occupied for (STO_ST.ID_PRJ, STO_S.ID_PRJ): projects
-- (offers, UMA_OFFR, TYPE 0) and customer orders (ORD_OHC, TYPE 1); an id taken by a project is
-- not repeated for an order. P_SID/P_TID the customer (STK_P.SID/ID: of an order the orderer),
-- RD/SD/AD/RFD/WD/FD the dates of the project states (ready, sent, accepted, refused, working,
-- finished; the offer lists show them, the search of working projects wants WD set and FD not),
-- COST the project cost (UMA_OFFR.P_KTSG). Orders have no state dates nor cost.
CREATE VIEW V_PROJECT AS
SELECT O.ID, O.NMS AS NAME, 0 AS TYPE, O.P_SID, O.P_TID,
       O.RD, O.SD, O.AD, O.RFD, O.WD, O.FD, O.P_KTSG AS COST
FROM UMA_OFFR O
UNION ALL
SELECT H.ID, CAST(H.NR_Y AS VARCHAR) || '/' || COALESCE(H.NR_C, '') || '/' || COALESCE(CAST(H.NR AS VARCHAR), '') AS NAME,
       1 AS TYPE, H.SID_PO AS P_SID, H.ID_PO AS P_TID,
       CAST(NULL AS timestamp) AS RD, CAST(NULL AS timestamp) AS SD, CAST(NULL AS timestamp) AS AD,
       CAST(NULL AS timestamp) AS RFD, CAST(NULL AS timestamp) AS WD, CAST(NULL AS timestamp) AS FD,
       CAST(NULL AS numeric) AS COST
FROM ORD_OHC H
WHERE H.IV = 1 AND H.ID NOT IN (SELECT ID FROM UMA_OFFR);

-- V_PRJ_BL: stock occupied for a project (STO_ST.ID_PRJ = UMA_OFFR.ID) in the shape of delivery /
-- invoice items: AT_SID/AT_TID the matter, C_EGY the serial number, MEN/MEB netto/brutto, MNS_ID the
-- quality, KSZN_ID/KSZ_SID/KSZDB the pack matter and pack count, GGYN_* the returnable container
-- (not kept on stock rows), LAR the stock price.
CREATE VIEW V_PRJ_BL AS
SELECT O.ID AS ID_PROJ, ST.ID AS ID_ST, ST.ID_S,
       ST.SID_M AS AT_SID, M.ID AS AT_TID, ST.IDC AS C_EGY,
       ST.NET AS MEN, ST.BRU AS MEB, ST.QL_ID_REG AS MNS_ID,
       PM.ID AS KSZN_ID, PCK.SID_M AS KSZ_SID, PCK.NET AS KSZDB,
       CAST(NULL AS bigint) AS GGYN_ID, CAST(NULL AS bigint) AS GGYN_SID, CAST(0 AS numeric) AS GGYDB,
       ST.PR AS LAR
FROM STO_ST ST
JOIN UMA_OFFR O ON O.ID = ST.ID_PRJ
JOIN STK_M M ON M.SID = ST.SID_M AND M.IV = 1
LEFT JOIN STO_ST PCK ON PCK.ID = ST.ID_IN
LEFT JOIN STK_M PM ON PM.SID = PCK.SID_M AND PM.IV = 1
WHERE ST.IV = 1 AND ST.IPCK = 0 AND ST.NET > 0;

-- V_PRJ_ME: material list of a project (offer): per matter the quantity of the offer items
-- (PRO_ME), the free stock on hand (RA_ME: valid stock rows not occupied for anything), the stock
-- occupied for the project (OCST_ME) and what is still missing (MISS_ME).
CREATE VIEW V_PRJ_ME AS
SELECT T.UMAOFFR_ID, T.MATTER_SID, M.N AS MATTER_NAME,
       T.PRO_ME,
       COALESCE(FREE.NET, 0) AS RA_ME,
       COALESCE(OCC.NET, 0) AS OCST_ME,
       GREATEST(T.PRO_ME - COALESCE(OCC.NET, 0), 0) AS MISS_ME,
       T.CMT
FROM (SELECT ID_SZ AS UMAOFFR_ID, AT_SID AS MATTER_SID, SUM(ME) AS PRO_ME, MAX(CMT) AS CMT
      FROM UMA_OFFT
      GROUP BY ID_SZ, AT_SID) T
JOIN STK_M M ON M.SID = T.MATTER_SID AND M.IV = 1
LEFT JOIN (SELECT SID_M, SUM(NET) AS NET FROM STO_ST
           WHERE IV = 1 AND IPCK = 0 AND ID_PRJ IS NULL
           GROUP BY SID_M) FREE ON FREE.SID_M = T.MATTER_SID
LEFT JOIN (SELECT ID_PRJ, SID_M, SUM(NET) AS NET FROM STO_ST
           WHERE IV = 1 AND IPCK = 0 AND ID_PRJ IS NOT NULL
           GROUP BY ID_PRJ, SID_M) OCC ON OCC.ID_PRJ = T.UMAOFFR_ID AND OCC.SID_M = T.MATTER_SID;
