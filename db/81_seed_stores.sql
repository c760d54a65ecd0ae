-- Seed rows of the stores area: only what the store jobs need to start. Dictionary rows get the
-- next free ids and are skipped when they are there already; the generators are moved past them.

-- The store move types (STO_MN) the program refers to by their fixed ID: 2 the sale to a partner
-- (bl_sto2_services writes ID_MN 2 on a sale, the sale lists read ID_MN=2; the print treats a
-- move as a sale by its type's code beginning with 'ertekesit'), 4 the issue to another store
-- (STO_LIM limits it with ID_MN=4; the store list of the issue looks the type up by the code
-- 'storeraktarkozikiad'). Their names are elements of the dictionary 20 (the ID the move lists
-- join ALL_REG.ID_DIC with). I is the direction the print multiplies the item quantities with
-- (items of an issue are stored negative), TY_C the kind of the counterpart (0 partner, 1 store).
-- 5 the receipt from another store: the store list of the receipt (sto2_guse_in) looks the type
-- up by the code 'storeraktarkozibev' to find the stores the user may receive into (STO_SPER).
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT 20, 'storemovetype', 'Raktári mozgásnemek', 'Store move types', 'STO_MN', 'ID_REG', 1, 0, '',
       now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE ID = 20);

-- The states of the store moves (dictionary 'storestatus', ALL_REG.O = STO_MH.IR): 0 open,
-- 1 ready (closed); the print of a move shows the name of its state.
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, D.ID, R.IDC, R.HUN, R.ENG, R.O,
       1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'storestatus', '0', 'Nyitott', 'Open', 0),
  (2, 'storestatus', '1', 'Kész', 'Ready', 1),
  (3, 'storemovetype', 'ertekesites', 'Értékesítés', 'Sale', 2),
  (4, 'storemovetype', 'storeraktarkozikiad', 'Raktárközi kiadás', 'Issue to another store', 4),
  (5, 'storemovetype', 'storeraktarkozibev', 'Raktárközi bevét', 'Receipt from another store', 5)
) AS R (N, DIC, IDC, HUN, ENG, O)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = R.IDC);

INSERT INTO STO_MN (ID, ID_REG, I, TY_C, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT M.ID, G.ID, M.I, M.TY_C, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (2, 'ertekesites', -1, 0),
  (4, 'storeraktarkozikiad', -1, 1),
  (5, 'storeraktarkozibev', 1, 1)
) AS M (ID, IDC, I, TY_C)
JOIN ALL_REG G ON G.ID_DIC = 20 AND G.IDC = M.IDC
WHERE NOT EXISTS (SELECT 1 FROM STO_MN N WHERE N.ID = M.ID);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The print layout of the store moves (ALL_LOB ID 2): the print of a move (stm_print_storemove)
-- sends it with the data and stops when the row is missing. The layout text itself is given on
-- the installation; it is empty here.
INSERT INTO ALL_LOB (ID, MDL, IDC, LOB, CMT, IV)
SELECT 2, 'STO', 'sto_print', '', 'Raktári mozgás nyomtatási kép', 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_LOB WHERE ID = 2);

SELECT setval('S_ALL_LOB', GREATEST((SELECT MAX(ID) FROM ALL_LOB), (SELECT last_value FROM S_ALL_LOB)));

-- The dictionary of the store names (ID 17: the store lists join ALL_REG.ID_DIC=17; a new store
-- registers its name there by the code 'storename'), the kinds of a store's counterpart (the
-- connection keys: ALL_REG.O = STO_LIM.TY_C 0 partner, 1 store, 2 partner group, 3 store group)
-- and the kinds of link of a matter group to a store (STO_SM.ID_TY: storeable, accountable).
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT D.ID, D.IDC, D.HUN, D.ENG, D.TN, D.CN, 1, D.IA, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (17, 'storename', 'Raktárak', 'Stores', 'STO_S', 'ID_REG', 1),
  ((SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'storeconnecttype', 'Raktári kapcsolatok fajtái', 'Kinds of store counterparts', 'STO_LIM', 'TY_C', 0),
  ((SELECT COALESCE(MAX(ID), 0) + 2 FROM ALL_DIC), 'storestocktype', 'Raktári anyagcsoportok fajtái', 'Kinds of store matter groups', 'STO_SM', 'ID_TY', 0)
) AS D (ID, IDC, HUN, ENG, TN, CN, IA)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC A WHERE A.ID = D.ID OR A.IDC = D.IDC);

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, D.ID, R.IDC, R.HUN, R.ENG, R.O,
       1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'storeconnecttype', 'storeconnectpartner', 'Partner', 'Partner', 0),
  (2, 'storeconnecttype', 'storeconnectstore', 'Raktár', 'Store', 1),
  (3, 'storeconnecttype', 'storeconnectpartnergroup', 'Partnercsoport', 'Partner group', 2),
  (4, 'storeconnecttype', 'storeconnectstoregroup', 'Raktárcsoport', 'Store group', 3),
  (5, 'storestocktype', 'storeablematter', 'Tárolható anyag', 'Storeable matter', 0),
  (6, 'storestocktype', 'stockablematter', 'Elszámolható anyag', 'Accountable matter', 1)
) AS R (N, DIC, IDC, HUN, ENG, O)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.IDC = R.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- PAR_DEFAULT_MATTERCHECKVAL (LAW_PAR, TY '0' = text value in LAW_PAR_V, 0 or 1): whether goods taken
-- back into a store (product and pack returns, new_prodret, new_prodret_nodelivery,
-- new_storemoveitem_packret) count as checked (STO_ST.ICHK); those jobs stop when it is missing.
-- Made only if another seed has not made it.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR), 'PAR_DEFAULT_MATTERCHECKVAL', '0', NULL, NULL, 0, 1, '', now(), NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_DEFAULT_MATTERCHECKVAL');
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR_V), L.ID, '1', now(), NULL, 1
FROM LAW_PAR L
WHERE L.IV = 1 AND L.IDC_N = 'PAR_DEFAULT_MATTERCHECKVAL'
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));

-- The further store move types the store lists of the move forms (bl_sto_services getuserstore_*)
-- look up by their code to find the stores the user has the right of the type on (STO_SPER). I the
-- direction, TY_C the kind of counterpart (0 partner, 1 store, 2 project store, 3 project store to
-- project store). Skipped when a type of the code is there already. Some have the fixed ids the
-- lists read: 1 the purchase from a partner (the supplier search sto2_ssupl and the purchase lists:
-- ID_MN IN (1,18)); 18 the receipt from a supplier the same lists take with the purchase; 26 the
-- products taken back and 27 the packs taken back from a partner (the pack balance of a partner:
-- the packs of sales and of 26, the items of 27). Others the fixed ids the code writes: 15 the
-- opening stock (sto2_nost), and those of decanting and production (make_services): 19 the
-- material taken out, 20 the old material and 22 the old packaging taken in, 23 the new packaging
-- taken out, 16 the positive and 6 the negative correction, 28 the goods taken out for production.
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + ROW_NUMBER() OVER (ORDER BY R.O), 20, R.IDC, R.HUN, R.ENG, R.O,
       1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  ('storenyitokeszlet', 'Nyitókészlet', 'Opening stock', 15),
  ('storebeszerzes', 'Beszerzés', 'Purchase', 1),
  ('storeszallitobev', 'Bevét szállítótól', 'Receipt from a supplier', 18),
  ('storeanyagkivet', 'Anyagkivét', 'Material taken out', 19),
  ('storeregianyagbevet', 'Régi anyag bevét', 'Old material taken in', 20),
  ('storeregikiszbevet', 'Régi kiszerelés bevét', 'Old packaging taken in', 22),
  ('storeujkiszkivet', 'Új kiszerelés kivét', 'New packaging taken out', 23),
  ('storegyartaskivet', 'Kivét gyártáshoz', 'Taken out for production', 28),
  ('storezaras', 'Raktárzárás', 'Store closing', 42),
  ('storeprojkoltseg', 'Projekt költség', 'Cost on a project', 43),
  ('storefelhasznalas', 'Felhasználás', 'Own use', 44),
  ('storeprojbev', 'Bevét projekt raktárból', 'Receipt from a project store', 45),
  ('storeprojkiad', 'Kiadás projekt raktárba', 'Issue to a project store', 46),
  ('storeprojprojbev', 'Projektközi bevét', 'Receipt from another project store', 47),
  ('storeprojprojkiad', 'Projektközi kiadás', 'Issue to another project store', 48),
  ('storenegkorr', 'Negatív korrekció', 'Negative correction', 6),
  ('storepozkorr', 'Pozitív korrekció', 'Positive correction', 16),
  ('storegongycsere', 'Göngyölegcsere', 'Pack change', 51),
  ('storegongyvisszavet', 'Göngyöleg visszavét', 'Pack taken back', 27),
  ('storegongyvisszatos', 'Göngyöleg visszaküldés', 'Pack given back', 53),
  ('storetermekvisszavet', 'Termék visszavét', 'Product taken back', 26),
  ('storetermekvisszatos', 'Termék visszaküldés', 'Product given back', 55),
  ('storeselejt', 'Selejtezés', 'Scrap', 56)
) AS R (IDC, HUN, ENG, O)
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = 20 AND G.IDC = R.IDC);

INSERT INTO STO_MN (ID, ID_REG, I, TY_C, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT M.ID, G.ID, M.I, M.TY_C, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (15, 'storenyitokeszlet', 1, 0), (1, 'storebeszerzes', 1, 0), (18, 'storeszallitobev', 1, 0),
  (19, 'storeanyagkivet', -1, 0), (20, 'storeregianyagbevet', 1, 0), (22, 'storeregikiszbevet', 1, 0),
  (23, 'storeujkiszkivet', -1, 0), (28, 'storegyartaskivet', -1, 0), (42, 'storezaras', -1, 0),
  (43, 'storeprojkoltseg', -1, 2), (44, 'storefelhasznalas', -1, 0), (45, 'storeprojbev', 1, 2),
  (46, 'storeprojkiad', -1, 2), (47, 'storeprojprojbev', 1, 3), (48, 'storeprojprojkiad', -1, 3),
  (6, 'storenegkorr', -1, 0), (16, 'storepozkorr', 1, 0), (51, 'storegongycsere', 1, 0),
  (27, 'storegongyvisszavet', 1, 0), (53, 'storegongyvisszatos', -1, 0), (26, 'storetermekvisszavet', 1, 0),
  (55, 'storetermekvisszatos', -1, 0), (56, 'storeselejt', -1, 0)
) AS M (ID, IDC, I, TY_C)
JOIN ALL_REG G ON G.ID_DIC = 20 AND G.IDC = M.IDC
WHERE NOT EXISTS (SELECT 1 FROM STO_MN N WHERE N.ID = M.ID OR N.ID_REG = G.ID);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The matter groups of the packs (LAW_PAR, value an STK_MGR id): PAR_MATTERGROUP_PACK the packs the
-- store forms offer (bl_sto_services getstorepack*), PAR_MATTER_PACKGROUP the packs and
-- PAR_MATTER_CONNECTPACKGROUP the packing materials tied to their matter (getmatterconnectpacktype,
-- the weight lists of bl_stm_services): the returnable packings and the packing materials groups.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, '1', 'STK_MGR', 'ID', 0, 1, '', now(), NULL, 1
FROM (VALUES (1, 'PAR_MATTERGROUP_PACK'), (2, 'PAR_MATTER_PACKGROUP'), (3, 'PAR_MATTER_CONNECTPACKGROUP')) AS P (N, IDC_N)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, G.ID, now(), NULL, 1
FROM (VALUES ('PAR_MATTERGROUP_PACK', 'gongy_mattergroup'), ('PAR_MATTER_PACKGROUP', 'gongy_mattergroup'),
             ('PAR_MATTER_CONNECTPACKGROUP', 'kiszerelo_mattergroup')) AS V (IDC_N, GRP)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
JOIN ALL_REG R ON R.IDC = V.GRP
JOIN STK_MGR G ON G.ID_REG = R.ID AND G.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);

-- PAR_MATTER_FLATERATE_PROP (LAW_PAR, TY '0', its text value an STK_MGR_A id): the purchase property
-- (IC 1) the price of goods taken in is kept under (STO_PR_ATTR: goods in, purchase items, pack and
-- product returns); the pack and product return items stop without it. Made with its purchase
-- property only if another seed has not made it.
INSERT INTO STK_MGR_A (ID, ID_G, ID_REG, TY, TN, IC, PRI, NN, IDN, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM STK_MGR_A), NULL, NULL, 0, 'VARCHAR', 1, 9, 'flaterate',
       (SELECT COALESCE(MAX(ID), 0) + 1 FROM STK_MGR_A), 1, '', now(), now(), NULL, 1, 1, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_MATTER_FLATERATE_PROP');
SELECT setval('S_STK_MGR_A', GREATEST((SELECT COALESCE(MAX(ID), 1) FROM STK_MGR_A), (SELECT last_value FROM S_STK_MGR_A)));
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR), 'PAR_MATTER_FLATERATE_PROP', '0', NULL, NULL, 0, 1, '', now(), NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_MATTER_FLATERATE_PROP');
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR_V), L.ID,
       (SELECT CAST(MAX(ID) AS VARCHAR) FROM STK_MGR_A WHERE NN = 'flaterate' AND IC = 1 AND IV = 1), now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N = 'PAR_MATTER_FLATERATE_PROP' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
