-- Seed rows of the orders and prices area: only what making and listing orders and price lists
-- needs to start. Dictionary rows get the next free ids and are skipped when they are there
-- already, so rows of other seed files are kept; the generators are moved past them.

-- The states of the orders (ALL_DIC 47 'ordstatus': the order lists join ALL_REG.IDC or
-- CAST(ALL_REG.O AS VARCHAR) to ORD_OHC.ST / ORD_OHS.ST, the status combo shows IDC) and of the
-- price lists (ALL_DIC 49: the price list lists join ALL_REG.O to PRC_LPH.IR / PRC_LP.IR). The
-- categories come from the base seed; they are made here only if it has not made them.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT D.ID, D.IDC, D.HUN, D.ENG, D.TN, D.CN, 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (47, 'ordstatus', 'Rendelések állapotai', 'States of orders', NULL, NULL),
  (49, 'listpricestatus', 'Árlisták állapotai', 'States of price lists', 'PRC_LPH', 'IR')
) AS D (ID, IDC, HUN, ENG, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE ID = D.ID);

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, R.ID_DIC, R.IDC, R.HUN, R.ENG, R.O,
       1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 47, '0', 'Tervezett', 'Planned', 0),
  (2, 47, '1', 'Nyitott', 'Open', 1),
  (3, 47, '2', 'Teljesített', 'Fulfilled', 2),
  (4, 47, '3', 'Törölt', 'Deleted', 3),
  (5, 47, '4', 'Stornózott', 'Cancelled', 4),
  (6, 47, '5', 'Törölt kiajánlott', 'Deleted offered', 5),
  (7, 47, '6', 'Lezárt', 'Final', 6),
  (8, 47, '7', 'Kézzel lezárt', 'Closed by hand', 7),
  (9, 49, '0', 'Szerkesztés alatt', 'Being edited', 0),
  (10, 49, '1', 'Lezárt', 'Closed', 1),
  (11, 49, '2', 'Elfogadott', 'Accepted', 2),
  (12, 49, '3', 'Lejárt', 'Expired', 3),
  (13, 49, '4', 'Törölt', 'Deleted', 4)
) AS R (N, ID_DIC, IDC, HUN, ENG, O)
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = R.ID_DIC AND G.IDC = R.IDC);

-- Order numbers: a new order takes its number NR from the sequence
-- S_<head table>_<year>_<code> (bl_ord_services), which the series screen (uma_szg) makes with
-- the series (UMA_SZG, ID_REG = the element of the dictionary UMA_CS_ID whose IDC is the head
-- table). The dictionary is made by the invoice seed as well (whichever comes first makes it);
-- here its elements for the customer and supplier orders.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'UMA_CS_ID',
       'Bizonylat sorszám típusok', 'Document series types', 'Belegnummernkreistypen',
       'Tipuri de serii de documente', 'Типи серій документів', 'Typy číselných radov dokladov',
       'UMA_SZG', 'ID_REG', 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'UMA_CS_ID');

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N,
       (SELECT ID FROM ALL_DIC WHERE IDC = 'UMA_CS_ID'), R.IDC,
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, R.O, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 11, 'ORD_OHC', 'Vevői rendelés', 'Customer order', 'Kundenauftrag', 'Comandă client',
      'Замовлення покупця', 'Objednávka zákazníka'),
  (2, 12, 'ORD_OHS', 'Szállítói rendelés', 'Supplier order', 'Lieferantenbestellung',
      'Comandă furnizor', 'Замовлення постачальнику', 'Objednávka u dodávateľa')
) AS R (N, O, IDC, HUN, ENG, GER, ROM, UKR, SLK)
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC
                  WHERE D.IDC = 'UMA_CS_ID' AND G.IDC = R.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- One series per order kind for the year of the installation (VR customer orders, SR supplier
-- orders; the order number is year/code/number), with its number sequence made as the series
-- screen makes it (unquoted name, so lower case). The ids stay clear of the invoice seed's fixed
-- series ids; more series and later years are made on the series screen.
INSERT INTO UMA_SZG (ID, ID_REG, EV, SC, DC, ED, MD, DD, ID_UE, ID_UM, ID_UD, IV)
SELECT S.ID, G.ID, CAST(EXTRACT(YEAR FROM now()) AS integer), S.SC, S.DC,
       now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (101, 'ORD_OHC', 'VR', 'Vevői rendelések'),
  (102, 'ORD_OHS', 'SR', 'Szállítói rendelések')
) AS S (ID, IDC, SC, DC)
JOIN ALL_REG G ON G.IDC = S.IDC
JOIN ALL_DIC D ON D.ID = G.ID_DIC AND D.IDC = 'UMA_CS_ID'
WHERE NOT EXISTS (SELECT 1 FROM UMA_SZG Z WHERE Z.ID = S.ID);

DO $$
BEGIN
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_ord_ohc_' || to_char(now(), 'YYYY') || '_vr START 1';
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_ord_ohs_' || to_char(now(), 'YYYY') || '_sr START 1';
END
$$;

SELECT setval('S_UMA_SZG', GREATEST((SELECT MAX(ID) FROM UMA_SZG), (SELECT last_value FROM S_UMA_SZG)));

-- Parameters the order and price jobs read (LAW_PAR, TY '0' = text value in LAW_PAR_V), made
-- only if another seed has not made them: PAR_LISTPRICEDECFRACT the decimals of the prices of
-- price lists and price rules (a new order reads the partner's price rule with it);
-- PAR_FUVAR_ISTRANSPORTPLAN 1 = a new or changed order is passed on to the transport plan
-- (off here; the parameter screen switches it on).
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, '0', NULL, NULL, 0, 1, '', now(), NULL, 1
FROM (VALUES (1, 'PAR_LISTPRICEDECFRACT'), (2, 'PAR_FUVAR_ISTRANSPORTPLAN')) AS P (N, IDC_N)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.VAL, now(), NULL, 1
FROM (VALUES ('PAR_LISTPRICEDECFRACT', '2'), ('PAR_FUVAR_ISTRANSPORTPLAN', '0')) AS V (IDC_N, VAL)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
