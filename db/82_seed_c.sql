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
