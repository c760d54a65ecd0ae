-- Seed rows of part C: only what a job of the lab / manufacturing / controlling / organisation /
-- data sheet / share book areas needs to start.

-- Organisation tree: the unit with ID 0 is the root the tree (org_gettree) hangs from; top level
-- units are made with ID_P = 0.
INSERT INTO ORG_O (ID, ID_P, N, IC, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
VALUES (0, NULL, 'Szervezet', 'folder', 0, '', now(), now(), NULL, NULL, NULL, NULL, 1);

-- Ukrainian number words for the amount in words on Ukrainian delivery notes (UKR_N read by
-- uma_slk_services, spelled by textutil.num2text_ua): -10 is the empty word every group starts
-- with, -2 / -1 the feminine forms of two / one (before "thousand"), 1000/2000/5000 and
-- 1000000/2000000/5000000 the forms of "thousand" and "million" after 1, 2..4 and 5.. .
INSERT INTO UKR_N (ID, NR, N, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, -10, '', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(2, -2, 'дві', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(3, -1, 'одна', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(4, 0, 'нуль', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(5, 1, 'один', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(6, 2, 'два', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(7, 3, 'три', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(8, 4, 'чотири', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(9, 5, 'п''ять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(10, 6, 'шість', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(11, 7, 'сім', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(12, 8, 'вісім', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(13, 9, 'дев''ять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(14, 10, 'десять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(15, 11, 'одинадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(16, 12, 'дванадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(17, 13, 'тринадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(18, 14, 'чотирнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(19, 15, 'п''ятнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(20, 16, 'шістнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(21, 17, 'сімнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(22, 18, 'вісімнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(23, 19, 'дев''ятнадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(24, 20, 'двадцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(25, 30, 'тридцять', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(26, 40, 'сорок', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(27, 50, 'п''ятдесят', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(28, 60, 'шістдесят', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(29, 70, 'сімдесят', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(30, 80, 'вісімдесят', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(31, 90, 'дев''яносто', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(32, 100, 'сто', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(33, 200, 'двісті', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(34, 300, 'триста', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(35, 400, 'чотириста', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(36, 500, 'п''ятсот', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(37, 600, 'шістсот', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(38, 700, 'сімсот', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(39, 800, 'вісімсот', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(40, 900, 'дев''ятсот', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(41, 1000, 'тисяча', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(42, 2000, 'тисячі', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(43, 5000, 'тисяч', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(44, 1000000, 'мільйон', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(45, 2000000, 'мільйони', '', now(), now(), NULL, NULL, NULL, NULL, 1),
(46, 5000000, 'мільйонів', '', now(), now(), NULL, NULL, NULL, NULL, 1);

-- Dictionary of the names of the lab's measurable properties (LAB_TUL.ID_REG): a new property
-- (lab_stps) gets its name there; bl_dict_services cannot make the category on the fly.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'standardattrib',
       'Mubizonylat - Szabvanytulajdonsagok', 'Certificate - standard properties',
       'Mubizonylat - Szabvanytulajdonsagok', 'Mubizonylat - Szabvanytulajdonsagok',
       'Mubizonylat - Szabvanytulajdonsagok', 'Mubizonylat - Szabvanytulajdonsagok',
       'LAB_TUL', 'ID_REG', 1, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'standardattrib');
SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));

-- Dictionary 29: the homogenization choices of a recipe (LAB_R.C1 = ALL_REG.O, no 0 / yes 1);
-- the recipe combo and the production sheet (gyartasilap_generate) read the chosen one's name.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT 29, 'homogenizacio', 'Homogenizálás', 'Homogenization', 'LAB_R', 'C1', 1, 0, '', now(), now(), NULL, 1, 1, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE ID = 29);
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT MAX(ID) FROM ALL_REG) + O + 1, 29, IDC, HUN, ENG, O, 1, now(), now(), NULL, 1, 1, NULL, 1
FROM (VALUES (0, 'homogenizacio_0', 'Nem', 'No'), (1, 'homogenizacio_1', 'Igen', 'Yes')) AS V (O, IDC, HUN, ENG);
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- Parameters the manufacturing jobs read (LAW_PAR, TY '0' = text value in LAW_PAR_V), made only
-- if another seed has not made them: PAR_DEMINERALIZED_WATER the SID of the demineralized water
-- matter, left out of the recipe components (0 = none set, no matter has SID 0);
-- PAR_PDF_MARGINS_GYLAP the margins left;right;top;bottom of the production sheet PDF; for closing
-- a production sheet (make_gylok): PAR_MAKE_REGENERATION_SALT_MATTERSID the regeneration salt
-- matter, PAR_MAKE_REGENERATION_STOREID its store, PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG the
-- salt used per kg of demineralized water (0 = none set; the parameter screen sets them).
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, '0', NULL, NULL, 0, 1, '', now(), NULL, 1
FROM (VALUES (1, 'PAR_DEMINERALIZED_WATER'), (2, 'PAR_PDF_MARGINS_GYLAP'), (3, 'PAR_MAKE_REGENERATION_SALT_MATTERSID'),
             (4, 'PAR_MAKE_REGENERATION_STOREID'), (5, 'PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG')) AS P (N, IDC_N)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.VAL, now(), NULL, 1
FROM (VALUES ('PAR_DEMINERALIZED_WATER', '0'), ('PAR_PDF_MARGINS_GYLAP', '10;10;100;100'),
             ('PAR_MAKE_REGENERATION_SALT_MATTERSID', '0'), ('PAR_MAKE_REGENERATION_STOREID', '0'),
             ('PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG', '0')) AS V (IDC_N, VAL)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));

-- Store parameters of decanting (make_nchp_atf, make_check_atfejtes, make_atf_achk; LAW_PAR, TY '1'
-- = id of a row of TN STO_S in LAW_PAR_IDV), made only if another seed has not made them:
-- PAR_STO_KISZERELOTER_STOREID the decanting area store, PAR_STO_KISZERELOANYAGOK_STOREID the store
-- of the empty packs, PAR_STO_HASZNALTGONGOLEGEK_STOREID the store of the used packs (0 = not set
-- yet, no store has ID 0; the parameter screen sets them).
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, '1', 'STO_S', 'ID', 0, 1, '', now(), NULL, 1
FROM (VALUES (1, 'PAR_STO_KISZERELOTER_STOREID'), (2, 'PAR_STO_KISZERELOANYAGOK_STOREID'),
             (3, 'PAR_STO_HASZNALTGONGOLEGEK_STOREID')) AS P (N, IDC_N)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);
INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, 0, now(), NULL, 1
FROM LAW_PAR L
WHERE L.IV = 1 AND L.IDC_N IN ('PAR_STO_KISZERELOTER_STOREID', 'PAR_STO_KISZERELOANYAGOK_STOREID', 'PAR_STO_HASZNALTGONGOLEGEK_STOREID')
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));

-- PAR_MATTER_CERTIFICATEID_PROP (LAW_PAR, TY '0' = text value in LAW_PAR_V): the purchase property
-- (STK_MGR_A, IC 1) whose value on a purchase (STO_PR_ATTR.VAL) is the id of the incoming
-- certificate (LAB_CH) of the goods; the certificate of a sale (lab_crg, newcertforsale) reads it
-- and stops when it is missing. Made with its purchase property only if another seed has not made it.
INSERT INTO STK_MGR_A (ID, ID_G, ID_REG, TY, TN, IC, PRI, NN, IDN, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM STK_MGR_A), NULL, NULL, 0, 'VARCHAR', 1, 9, 'certificateid',
       (SELECT COALESCE(MAX(ID), 0) + 1 FROM STK_MGR_A), 1, '', now(), now(), NULL, 1, 1, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_MATTER_CERTIFICATEID_PROP');
SELECT setval('S_STK_MGR_A', GREATEST((SELECT COALESCE(MAX(ID), 1) FROM STK_MGR_A), (SELECT last_value FROM S_STK_MGR_A)));
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR), 'PAR_MATTER_CERTIFICATEID_PROP', '0', NULL, NULL, 0, 1, '', now(), NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_MATTER_CERTIFICATEID_PROP');
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM LAW_PAR_V), L.ID,
       (SELECT CAST(MAX(ID) AS VARCHAR) FROM STK_MGR_A WHERE NN = 'certificateid' AND IC = 1 AND IV = 1), now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N = 'PAR_MATTER_CERTIFICATEID_PROP' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));

-- The controlling reports (CONTR_MUT) that the report list (contr_gmut, by the type of its tab),
-- the phone's report list and the report titles (contr_grepN, their PDF, the report mail) read:
-- report N is the one of the key contr_grepN (report 1 is not made yet and has no row), all on
-- one tab (CONTR_MUT_TAB, type '1') and of one kind (CONTR_MUT_TY); names in a dictionary of their own.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'contrreport', 'Kontrolling kimutatások', 'Controlling reports',
       'CONTR_MUT', 'ID_REG', 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'contrreport');
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, D.ID, R.IDC, R.HUN, R.ENG, R.N, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'contrreporttype', 'Mutató', 'Indicator'),
  (2, 'contrreporttab1', 'Árbevétel cikkszámcsoportonként', 'Sales by matter code class'),
  (3, 'contrreport2', 'Árbevétel cikkszámcsoportonként', 'Sales by matter code class'),
  (4, 'contrreport3', 'Árbevétel kiemelt partnerenként', 'Sales by key partner'),
  (5, 'contrreport4', 'Költségek az árbevétel arányában', 'Costs to revenue'),
  (6, 'contrreport5', 'Eredmény', 'Profit'),
  (7, 'contrreport6', 'Egy főre jutó mutatók', 'Per employee'),
  (8, 'contrreport7', 'Hozzáadott érték', 'Value added'),
  (9, 'contrreport8', 'Likviditás', 'Liquidity'),
  (10, 'contrreport9', 'Nettó forgótőke', 'Net working capital'),
  (11, 'contrreport10', 'Eladósodottság', 'Indebtedness'),
  (12, 'contrreport11', 'Működési cash flow', 'Operating cash flow'),
  (13, 'contrreport12', 'Tőkeszerkezet', 'Capital structure'),
  (14, 'contrreport13', 'Foglalkoztatás munkakörönként', 'Employment by work type'),
  (15, 'contrreport14', 'Foglalkoztatás műszakonként', 'Employment by shift')
) AS R (N, IDC, HUN, ENG)
JOIN ALL_DIC D ON D.IDC = 'contrreport'
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.IDC = R.IDC);
SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));
INSERT INTO CONTR_MUT_TY (ID, ID_REG, CMT, ED, MD, IV) SELECT 1, ID, '', now(), now(), 1 FROM ALL_REG WHERE IDC = 'contrreporttype';
INSERT INTO CONTR_MUT_TAB (ID, ID_REG, TY, CMT, ED, MD, IV) SELECT 1, ID, '1', '', now(), now(), 1 FROM ALL_REG WHERE IDC = 'contrreporttab1';
INSERT INTO CONTR_MUT (ID, ID_REG, ISUSED, NR, TAB, TABIDC, TY, CMT, ED, MD, IV)
SELECT CAST(SUBSTRING(IDC, 12) AS bigint), ID, 1, CAST(SUBSTRING(IDC, 12) AS integer), 1, 'contr_reporttab1', 1, '', now(), now(), 1
FROM ALL_REG WHERE IDC ~ '^contrreport[0-9]+$';
SELECT setval('S_CONTR_MUT', (SELECT MAX(ID) FROM CONTR_MUT));

-- Work types (CONTR_WORK_TY) and shifts (CONTR_MUSZ_TY) of the headcounts: no key writes them;
-- the headcount form (contr_gwds, one input per shift and work type), its save (contr_swd) and the
-- employment reports by work type (contr_grep13) and by shift (contr_grep14) read them with their
-- names (ALL_REG, in a dictionary of their own each). A few are made; an installation adds its own.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_DIC) + D.N, D.IDC, D.HUN, D.ENG, D.TN, 'ID_REG', 1, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES (1, 'contrworktype', 'Munkakörök', 'Work types', 'CONTR_WORK_TY'),
             (2, 'contrshifttype', 'Műszakok', 'Shifts', 'CONTR_MUSZ_TY')) AS D (N, IDC, HUN, ENG, TN)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC A WHERE A.IDC = D.IDC);
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + ROW_NUMBER() OVER (ORDER BY R.IDC), D.ID, R.IDC, R.HUN, R.ENG, R.O, 1,
       now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  ('contrworktype', 'contrwork1', 'Termelés', 'Production', 1),
  ('contrworktype', 'contrwork2', 'Raktár és szállítás', 'Store and transport', 2),
  ('contrworktype', 'contrwork3', 'Adminisztráció', 'Administration', 3),
  ('contrshifttype', 'contrshift1', 'Délelőttös műszak', 'Morning shift', 1),
  ('contrshifttype', 'contrshift2', 'Délutános műszak', 'Afternoon shift', 2),
  ('contrshifttype', 'contrshift3', 'Éjszakai műszak', 'Night shift', 3)
) AS R (DIC, IDC, HUN, ENG, O)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.IDC = R.IDC);
SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));
INSERT INTO CONTR_WORK_TY (ID, ID_REG, CMT, ED, MD, IV)
SELECT G.O, G.ID, '', now(), now(), 1 FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC AND D.IDC = 'contrworktype'
WHERE NOT EXISTS (SELECT 1 FROM CONTR_WORK_TY W WHERE W.ID = G.O);
INSERT INTO CONTR_MUSZ_TY (ID, ID_REG, CMT, ED, MD, IV)
SELECT G.O, G.ID, '', now(), now(), 1 FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC AND D.IDC = 'contrshifttype'
WHERE NOT EXISTS (SELECT 1 FROM CONTR_MUSZ_TY M WHERE M.ID = G.O);
