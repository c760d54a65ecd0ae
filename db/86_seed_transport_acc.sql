-- Seed rows of the transport and accounting areas: only what their jobs need to start.
-- Rows are added only when missing, so a dictionary file loaded earlier that already holds them
-- wins; new ALL_DIC / ALL_REG rows take IDs above the ones present and the generators are moved
-- past them.

-- Dictionary categories. The code reads 52 / 53 / 69 / 70 / 71 by these IDs (ALL_REG.ID_DIC)
-- and adds book / job number names to 'booknumbername' / 'jobnumbername' by IDC; the three
-- analytics categories are the ones a book number's ID_CN points into (ACC_BN.TY 0 / 1 / 2),
-- filled by the book number import (bl_account_services) and read by the book number lists.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT)
SELECT V.ID, V.IDC, V.HUN, V.ENG, V.GER, V.ENG, V.ENG, V.ENG, V.TN, V.CN, 1, V.IA, ''
FROM (VALUES
  (52, 'jobnumbername', 'Feladatszámok', 'Job numbers', 'Auftragsnummern', 'ACC_JN', 'ID_REG', 1),
  (53, 'booknumbername', 'Főkönyvi számok', 'Ledger accounts', 'Sachkonten', 'ACC_BN', 'ID_REG', 1),
  (69, 'fuv_cartype', 'Gépjármű típusa', 'Vehicle type', 'Fahrzeugtyp', 'FUV_C', 'TY', 0),
  (70, 'fuv_fuvartype', 'Fuvar típusa', 'Transport type', 'Transportart', 'FUV_PM', 'TY', 0),
  (71, 'fuv_itemtype', 'Fuvartétel típusa', 'Transport item type', 'Transportpostenart', 'FUV_DI', 'TY', 0)
) AS V (ID, IDC, HUN, ENG, GER, TN, CN, IA)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC D WHERE D.ID = V.ID);

INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT)
SELECT M.MX + ROW_NUMBER() OVER (ORDER BY V.NR), V.IDC, V.HUN, V.ENG, V.GER, V.ENG, V.ENG, V.ENG,
       'ACC_BN', 'ID_CN', 1, 1, ''
FROM (VALUES
  (1, 'koltsegcsoport', 'Költségcsoport', 'Cost group', 'Kostengruppe'),
  (2, 'beranalitika', 'Bér analitika', 'Wage analytics', 'Lohnanalytik'),
  (3, 'uzemanyaganalitika', 'Üzemanyag analitika', 'Fuel analytics', 'Kraftstoffanalytik')
) AS V (NR, IDC, HUN, ENG, GER)
CROSS JOIN (SELECT GREATEST(COALESCE(MAX(ID), 0), 100) AS MX FROM ALL_DIC) M
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC D WHERE D.IDC = V.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));

-- Dictionary elements (O = the code value stored in the column):
-- 69 vehicle types (FUV_C.TY; the vehicle list joins them): 0 own, 1 contractor, 2 courier;
-- 70 transport types (FUV_PM.TY; reading a transport joins them): 0 planned transport of our
--    own, 1 the customer collects, 2 the supplier delivers;
-- 71 transport item types (FUV_DI.TY; the item details join them): 0 product, 1 sample,
--    2 product return, 3 pack return;
-- 52 / 53 the names of the roots of the job number and book number group trees (below).
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, IV)
SELECT M.MX + ROW_NUMBER() OVER (ORDER BY V.ID_DIC, V.O), V.ID_DIC, V.IDC,
       V.HUN, V.ENG, V.GER, V.ENG, V.ENG, V.ENG, V.O, 1, 1
FROM (VALUES
  (69, 0, NULL, 'Saját', 'Own', 'Eigen'),
  (69, 1, NULL, 'Vállalkozó', 'Contractor', 'Unternehmer'),
  (69, 2, NULL, 'Futár', 'Courier', 'Kurier'),
  (70, 0, NULL, 'Tervezett fuvar', 'Planned transport', 'Geplanter Transport'),
  (70, 1, NULL, 'Vevő szállít', 'Customer collects', 'Kunde holt ab'),
  (70, 2, NULL, 'Szállító szállít', 'Supplier delivers', 'Lieferant liefert'),
  (71, 0, NULL, 'Termék', 'Product', 'Produkt'),
  (71, 1, NULL, 'Minta', 'Sample', 'Muster'),
  (71, 2, NULL, 'Termék visszáru', 'Product return', 'Produktrückgabe'),
  (71, 3, NULL, 'Göngyöleg visszáru', 'Pack return', 'Leergutrückgabe'),
  (52, 0, 'acc_jng_root', 'Feladatszámok', 'Job numbers', 'Auftragsnummern'),
  (53, 0, 'acc_bng_root', 'Főkönyvi számok', 'Ledger accounts', 'Sachkonten')
) AS V (ID_DIC, O, IDC, HUN, ENG, GER)
CROSS JOIN (SELECT COALESCE(MAX(ID), 0) AS MX FROM ALL_REG) M
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG R
                  WHERE R.ID_DIC = V.ID_DIC AND R.O = V.O
                    AND (V.IDC IS NULL OR R.IDC = V.IDC));

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- Roots of the group trees: the job number and book number group trees hang from the group
-- with ID 0 / SID 0 (the tree texts read A.ID=0, top level groups have SID_P = 0), and the book
-- number import looks the root up by SID 0 and builds the children's IDC from its IDC.
INSERT INTO ACC_JNG (ID, SID, SID_P, ID_P, IDC, NR, ID_REG, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT 0, 0, NULL, NULL, '0', '', R.ID, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM ALL_REG R
WHERE R.ID_DIC = 52 AND R.IDC = 'acc_jng_root'
  AND NOT EXISTS (SELECT 1 FROM ACC_JNG WHERE ID = 0);

INSERT INTO ACC_BNG (ID, SID, SID_P, ID_P, IDC, NR, ID_REG, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT 0, 0, NULL, NULL, '0', '', R.ID, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM ALL_REG R
WHERE R.ID_DIC = 53 AND R.IDC = 'acc_bng_root'
  AND NOT EXISTS (SELECT 1 FROM ACC_BNG WHERE ID = 0);
