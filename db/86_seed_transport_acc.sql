-- Seed rows of the transport, accounting and share book areas: only what their jobs need to start.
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

-- Share book (sh_services). Dictionaries: 'sh_sharetype' the share types (the type combo and the
-- launch take the sign from the last character of the element's IDC: A founders' shares,
-- E preference shares) and 'sh_ground' the grounds of a share book row (SH_SB.GR): the launch
-- and the purchase. The launch (sh_l), the share type combo (sh_gst) and the purchase (sh_ssbp)
-- stop without their parameters: PAR_SHARE_TYPE the type dictionary, PAR_SHARE_GROUND_LAUNCH /
-- PAR_SHARE_GROUND_PURCHASE the ground elements (TY '1', id values in LAW_PAR_IDV) and
-- PAR_SHARE_FOUNDERS_SIGN / PAR_SHARE_PREFERENCE_SIGN the signs of the two types (TY '0').
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT)
SELECT M.MX + ROW_NUMBER() OVER (ORDER BY V.NR), V.IDC, V.HUN, V.ENG, V.GER, V.ENG, V.ENG, V.ENG,
       'SH_SB', V.CN, 1, 0, ''
FROM (VALUES
  (1, 'sh_sharetype', 'Részvénytípusok', 'Share types', 'Aktienarten', 'TY'),
  (2, 'sh_ground', 'Részvénykönyvi jogcímek', 'Grounds of share book entries', 'Rechtsgründe', 'GR')
) AS V (NR, IDC, HUN, ENG, GER, CN)
CROSS JOIN (SELECT GREATEST(COALESCE(MAX(ID), 0), 100) AS MX FROM ALL_DIC) M
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC D WHERE D.IDC = V.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, IV)
SELECT M.MX + ROW_NUMBER() OVER (ORDER BY V.DIC, V.O), D.ID, V.IDC,
       V.HUN, V.ENG, V.GER, V.ENG, V.ENG, V.ENG, V.O, 1, 1
FROM (VALUES
  ('sh_sharetype', 1, 'sh_sharetype_A', 'Alapítói részvény', 'Founders'' share', 'Gründeraktie'),
  ('sh_sharetype', 2, 'sh_sharetype_E', 'Elsőbbségi részvény', 'Preference share', 'Vorzugsaktie'),
  ('sh_ground', 1, 'sh_ground_launch', 'Kibocsátás', 'Launch', 'Ausgabe'),
  ('sh_ground', 2, 'sh_ground_purchase', 'Vásárlás', 'Purchase', 'Kauf')
) AS V (DIC, O, IDC, HUN, ENG, GER)
JOIN ALL_DIC D ON D.IDC = V.DIC
CROSS JOIN (SELECT COALESCE(MAX(ID), 0) AS MX FROM ALL_REG) M
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG R WHERE R.IDC = V.IDC);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, P.TY, P.TN, P.CN, 0, 1, '', now(), NULL, 1
FROM (VALUES
  (1, 'PAR_SHARE_TYPE', '1', 'ALL_DIC', 'ID'),
  (2, 'PAR_SHARE_GROUND_LAUNCH', '1', 'ALL_REG', 'ID'),
  (3, 'PAR_SHARE_GROUND_PURCHASE', '1', 'ALL_REG', 'ID'),
  (4, 'PAR_SHARE_FOUNDERS_SIGN', '0', NULL, NULL),
  (5, 'PAR_SHARE_PREFERENCE_SIGN', '0', NULL, NULL)
) AS P (N, IDC_N, TY, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.VAL, now(), NULL, 1
FROM (VALUES ('PAR_SHARE_FOUNDERS_SIGN', 'A'), ('PAR_SHARE_PREFERENCE_SIGN', 'E')) AS V (IDC_N, VAL)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.ID, now(), NULL, 1
FROM (SELECT 'PAR_SHARE_TYPE' AS IDC_N, ID FROM ALL_DIC WHERE IDC = 'sh_sharetype'
      UNION ALL SELECT 'PAR_SHARE_GROUND_LAUNCH', ID FROM ALL_REG WHERE IDC = 'sh_ground_launch'
      UNION ALL SELECT 'PAR_SHARE_GROUND_PURCHASE', ID FROM ALL_REG WHERE IDC = 'sh_ground_purchase') V
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));

-- The zip regions of the planner's tree of unplanned orders (FUV_GET_RIGHT_TREE groups the inland
-- data heads by FUV_DH.Z1 / Z2, the first one / two digits of the zip): FUV_IRSZ1 the regions
-- by the first digit, FUV_IRSZ2 the area (its main town) by the first two digits.
INSERT INTO FUV_IRSZ1 (ID, IRSZ1, N) VALUES
  (1, '1', 'Budapest'), (2, '2', 'Pest és Komárom-Esztergom'), (3, '3', 'Észak-Magyarország'),
  (4, '4', 'Hajdú-Bihar és Szabolcs-Szatmár-Bereg'), (5, '5', 'Jász-Nagykun-Szolnok és Békés'),
  (6, '6', 'Bács-Kiskun és Csongrád'), (7, '7', 'Dél-Dunántúl'), (8, '8', 'Közép- és Nyugat-Dunántúl (Balaton)'),
  (9, '9', 'Győr-Moson-Sopron és Vas');
INSERT INTO FUV_IRSZ2 (ID, IRSZ2, VAROS) VALUES
  (10, 10, 'Budapest'), (11, 11, 'Budapest'), (12, 12, 'Budapest'),
  (20, 20, 'Szentendre'), (21, 21, 'Gödöllő'), (22, 22, 'Monor'), (23, 23, 'Ráckeve'), (24, 24, 'Dunaújváros'),
  (25, 25, 'Esztergom'), (26, 26, 'Vác'), (27, 27, 'Cegléd'), (28, 28, 'Tatabánya'), (29, 29, 'Komárom'),
  (30, 30, 'Hatvan'), (31, 31, 'Salgótarján'), (32, 32, 'Gyöngyös'), (33, 33, 'Eger'), (34, 34, 'Mezőkövesd'),
  (35, 35, 'Miskolc'), (36, 36, 'Ózd'), (37, 37, 'Kazincbarcika'), (38, 38, 'Szikszó'), (39, 39, 'Sátoraljaújhely'),
  (40, 40, 'Debrecen'), (41, 41, 'Berettyóújfalu'), (42, 42, 'Hajdúszoboszló'), (43, 43, 'Nyírbátor'), (44, 44, 'Nyíregyháza'),
  (45, 45, 'Kisvárda'), (46, 46, 'Kisvárda'), (47, 47, 'Mátészalka'), (48, 48, 'Vásárosnamény'), (49, 49, 'Fehérgyarmat'),
  (50, 50, 'Szolnok'), (51, 51, 'Jászberény'), (52, 52, 'Törökszentmiklós'), (53, 53, 'Karcag'), (54, 54, 'Mezőtúr'),
  (55, 55, 'Gyomaendrőd'), (56, 56, 'Békéscsaba'), (57, 57, 'Gyula'), (58, 58, 'Mezőkovácsháza'), (59, 59, 'Orosháza'),
  (60, 60, 'Kecskemét'), (61, 61, 'Kiskunfélegyháza'), (62, 62, 'Kiskőrös'), (63, 63, 'Kalocsa'), (64, 64, 'Kiskunhalas'),
  (65, 65, 'Baja'), (66, 66, 'Szentes'), (67, 67, 'Szeged'), (68, 68, 'Hódmezővásárhely'), (69, 69, 'Makó'),
  (70, 70, 'Sárbogárd'), (71, 71, 'Szekszárd'), (72, 72, 'Dombóvár'), (73, 73, 'Komló'), (74, 74, 'Kaposvár'),
  (75, 75, 'Nagyatád'), (76, 76, 'Pécs'), (77, 77, 'Mohács'), (78, 78, 'Siklós'), (79, 79, 'Szigetvár'),
  (80, 80, 'Székesfehérvár'), (81, 81, 'Várpalota'), (82, 82, 'Veszprém'), (83, 83, 'Tapolca'), (84, 84, 'Ajka'),
  (85, 85, 'Pápa'), (86, 86, 'Siófok'), (87, 87, 'Marcali'), (88, 88, 'Nagykanizsa'), (89, 89, 'Zalaegerszeg'),
  (90, 90, 'Győr'), (91, 91, 'Győr'), (92, 92, 'Mosonmagyaróvár'), (93, 93, 'Csorna'), (94, 94, 'Sopron'),
  (95, 95, 'Celldömölk'), (96, 96, 'Sárvár'), (97, 97, 'Szombathely'), (98, 98, 'Vasvár'), (99, 99, 'Körmend');

-- Transport module parameters an installation gives values to (TY '1', id values in LAW_PAR_IDV);
-- without a value the jobs that read them answer empty lists / messages:
-- PAR_EKAER_FIRSTMATTERGROUP the matter group (STK_MGR) of the highlighted matters of the EKAER
-- lists (fuv_ekaer_gfml, fuv_ekaer_gmrml); PAR_PARTNER_ARUATVETELPROP the partner property
-- (STK_PGR_A) of an address's goods receiving (opening) hours and PAR_PARTNER_FUVUZENETPROP the one
-- of its message to the carrier, read for the carrier's message of an address (fuv_gfmsg,
-- fuv_gfmsg_suppl).
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, P.TY, P.TN, P.CN, 0, 1, '', now(), NULL, 1
FROM (VALUES
  (1, 'PAR_EKAER_FIRSTMATTERGROUP', '1', 'STK_MGR', 'ID'),
  (2, 'PAR_PARTNER_ARUATVETELPROP', '1', 'STK_PGR_A', 'ID'),
  (3, 'PAR_PARTNER_FUVUZENETPROP', '1', 'STK_PGR_A', 'ID')
) AS P (N, IDC_N, TY, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
