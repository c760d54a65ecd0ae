-- Views of the orders area.

-- V_ORDERIN: the customer orders (ORD_OHC, every row, also the deleted ones with status '3', the
-- lists filter by ST) with the currency of the order PZ_ID (ORD_CNDO.ID_PCUR, ALL_REG.ID) and
-- the agent SID_A (ORD_CNDO.SID_A, else the head's ID_AG) from the order's condition row (the
-- valid one, else the newest).
CREATE VIEW V_ORDERIN AS
SELECT H.*, C.ID_PCUR AS PZ_ID, COALESCE(C.SID_A, H.ID_AG) AS SID_A
FROM ORD_OHC H
LEFT JOIN (SELECT DISTINCT ON (ID_REF) ID_REF, ID_PCUR, SID_A
           FROM ORD_CNDO
           ORDER BY ID_REF, IV DESC, ID DESC) C ON C.ID_REF = H.ID;

-- V_ORDERITEM: the valid items of the valid customer orders with the orderer OH_SID_P (STK_P.SID)
-- and order day OH_ORDERDATE of the head; BCUR the bill currency of the price PR, LCUR the local
-- currency and PR_CUR the price in it (PR * CR / CU, the rate stored on the item; PR when there
-- is no rate).
CREATE VIEW V_ORDERITEM AS
SELECT I.*,
       H.SID_PO AS OH_SID_P,
       H.DOR AS OH_ORDERDATE,
       H.ST AS OH_ST,
       I.CB AS BCUR,
       COALESCE(NULLIF(I.CL, ''), I.CB) AS LCUR,
       CASE WHEN I.CR IS NULL OR I.CR = 0 OR NULLIF(I.CL, '') IS NULL OR I.CL = I.CB THEN I.PR
            ELSE I.PR * I.CR / COALESCE(NULLIF(I.CU, 0), 1) END AS PR_CUR
FROM ORD_OIC I
JOIN ORD_OHC H ON H.ID = I.ID_OH AND H.IV = 1
WHERE I.IV = 1;

-- V_SPECPRICERULE / V_SPECPRICERULE_SUPPLIER: the partners' sales (PRC_RL) and purchase
-- (PRC_RL_D) price rules in force now: valid rows (IV 1) that began (ED) and have not ended (XD
-- NULL or later); the price rule jobs (bl_prc_services, {view_name}) look for an existing rule of
-- the same matter, partner, pack and quality and for the last price there.
CREATE VIEW V_SPECPRICERULE AS
SELECT * FROM PRC_RL WHERE IV = 1 AND ED <= now() AND (XD IS NULL OR XD > now());

CREATE VIEW V_SPECPRICERULE_SUPPLIER AS
SELECT * FROM PRC_RL_D WHERE IV = 1 AND ED <= now() AND (XD IS NULL OR XD > now());

-- V_SPECPRICERULE_FUTURE / V_SPECPRICERULE_SUPPLIER_FUTURE: the valid price rules that begin
-- later (ED after now), read when a future price is saved (SaveFuturePriceRule).
CREATE VIEW V_SPECPRICERULE_FUTURE AS
SELECT * FROM PRC_RL WHERE IV = 1 AND ED > now();

CREATE VIEW V_SPECPRICERULE_SUPPLIER_FUTURE AS
SELECT * FROM PRC_RL_D WHERE IV = 1 AND ED > now();
