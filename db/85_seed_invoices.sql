-- Seed rows of the invoice / offer area: only what the document jobs need to start.

-- Document series types: the series screens (uma_szg) offer the elements of the dictionary
-- UMA_CS_ID as the types a series (UMA_SZG.ID_REG) can be made for; the element's IDC is the head
-- table of the documents (the documents look their series up by it, and a series still used by a
-- document of that table cannot be changed). The rows get the next free ids, so that dictionary
-- rows of other seed files loaded earlier are kept; the generators are moved past them.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'UMA_CS_ID',
       'Bizonylat sorszám típusok', 'Document series types', 'Belegnummernkreistypen',
       'Tipuri de serii de documente', 'Типи серій документів', 'Typy číselných radov dokladov',
       'UMA_SZG', 'ID_REG', 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'UMA_CS_ID');

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.O,
       (SELECT ID FROM ALL_DIC WHERE IDC = 'UMA_CS_ID'), R.IDC,
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, R.O, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'UMA_SSKF', 'Kimenő számla', 'Outgoing invoice', 'Ausgangsrechnung', 'Factură emisă',
      'Вихідний рахунок', 'Vydaná faktúra'),
  (2, 'UMA_SSBF', 'Bejövő számla', 'Incoming invoice', 'Eingangsrechnung', 'Factură primită',
      'Вхідний рахунок', 'Prijatá faktúra'),
  (3, 'UMA_SLKF', 'Kimenő szállítólevél', 'Outgoing delivery note', 'Ausgehender Lieferschein',
      'Aviz de expediție emis', 'Вихідна накладна', 'Vydaný dodací list'),
  (4, 'UMA_SLBF', 'Bejövő szállítólevél', 'Incoming delivery note', 'Eingehender Lieferschein',
      'Aviz de expediție primit', 'Вхідна накладна', 'Prijatý dodací list'),
  (5, 'UMA_OFFR', 'Árajánlat', 'Offer', 'Angebot', 'Ofertă', 'Комерційна пропозиція', 'Ponuka')
) AS R (O, IDC, HUN, ENG, GER, ROM, UKR, SLK)
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC
                  WHERE D.IDC = 'UMA_CS_ID' AND G.IDC = R.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- One series per document type for the year of the installation (the document number is
-- year/SC/number), each with the number sequence S_<head table>_<year>_<SC> that the closing of a
-- document takes its number from, made as the series screen (uma_szg) makes it (unquoted name,
-- so lower case). The series ids 1..5 are fixed (the order seed keeps clear of them); more series
-- and later years are made on the series screen.
INSERT INTO UMA_SZG (ID, ID_REG, EV, SC, DC, ED, MD, DD, ID_UE, ID_UM, ID_UD, IV)
SELECT S.ID, G.ID, CAST(EXTRACT(YEAR FROM now()) AS integer), S.SC, S.DC,
       now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'UMA_SSKF', 'KSZ', 'Kimenő számlák'),
  (2, 'UMA_SSBF', 'BSZ', 'Bejövő számlák'),
  (3, 'UMA_SLKF', 'KSL', 'Kimenő szállítólevelek'),
  (4, 'UMA_SLBF', 'BSL', 'Bejövő szállítólevelek'),
  (5, 'UMA_OFFR', 'AJ', 'Árajánlatok')
) AS S (ID, IDC, SC, DC)
JOIN ALL_REG G ON G.IDC = S.IDC
JOIN ALL_DIC D ON D.ID = G.ID_DIC AND D.IDC = 'UMA_CS_ID'
WHERE NOT EXISTS (SELECT 1 FROM UMA_SZG Z WHERE Z.ID = S.ID);

DO $$
BEGIN
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_uma_sskf_' || to_char(now(), 'YYYY') || '_ksz START 1';
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_uma_ssbf_' || to_char(now(), 'YYYY') || '_bsz START 1';
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_uma_slkf_' || to_char(now(), 'YYYY') || '_ksl START 1';
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_uma_slbf_' || to_char(now(), 'YYYY') || '_bsl START 1';
  EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_uma_offr_' || to_char(now(), 'YYYY') || '_aj START 1';
END
$$;

SELECT setval('S_UMA_SZG', GREATEST((SELECT MAX(ID) FROM UMA_SZG), (SELECT last_value FROM S_UMA_SZG)));

-- Module parameters (UMA_PAR, read per module SM by uma_params; LOC 2: read by the server and
-- sent to the client too): the year new documents get and their series are looked up for
-- (UMA_PAR_CURRENT_YEAR, for the offers CURRENT_YEAR) and the default series of the new
-- documents (UMA_PAR_DEF_CS_ID); the own firm (STK_P SID 1) as the receiver of the incoming
-- invoices (UMA_PAR_DEF_SSBF_VP_SID) and incoming delivery notes (UMA_PAR_DEF_SLBF_VP_SID; the
-- modify of a delivery note head stops with receiver 0), the issuer of the outgoing delivery notes
-- (UMA_PAR_DEF_SLKF_KP_SID) and outgoing invoices (UMA_PAR_DEF_SSKF_KP_SID; without it a new
-- outgoing invoice gets issuer 0, no partner): a new head needs its partner version (VP_TID /
-- KP_TID). The row with ID 1 must exist: several lookups use "SELECT 1 AS DM FROM UMA_PAR WHERE
-- ID=1" as a one-row table.
INSERT INTO UMA_PAR (ID, SM, NM, VL, DC, LOC, IM, ED, MD, ID_UE, ID_UM, IV)
SELECT P.ID, P.SM, P.NM, P.VL, P.DC, 2, 1, now(), now(), NULL, NULL, 1
FROM (VALUES
  (1, 'UMA_SSKF', 'UMA_PAR_CURRENT_YEAR', to_char(now(), 'YYYY'), 'Aktuális év'),
  (2, 'UMA_SSBF', 'UMA_PAR_CURRENT_YEAR', to_char(now(), 'YYYY'), 'Aktuális év'),
  (3, 'UMA_SLKF', 'UMA_PAR_CURRENT_YEAR', to_char(now(), 'YYYY'), 'Aktuális év'),
  (4, 'UMA_SLBF', 'UMA_PAR_CURRENT_YEAR', to_char(now(), 'YYYY'), 'Aktuális év'),
  (5, 'UMA_OFFR', 'CURRENT_YEAR', to_char(now(), 'YYYY'), 'Aktuális év'),
  (6, 'UMA_SSKF', 'UMA_PAR_DEF_CS_ID', '1', 'Alapértelmezett sorszám'),
  (7, 'UMA_SSBF', 'UMA_PAR_DEF_CS_ID', '2', 'Alapértelmezett sorszám'),
  (8, 'UMA_SLKF', 'UMA_PAR_DEF_CS_ID', '3', 'Alapértelmezett sorszám'),
  (9, 'UMA_SLBF', 'UMA_PAR_DEF_CS_ID', '4', 'Alapértelmezett sorszám'),
  (10, 'UMA_SSBF', 'UMA_PAR_DEF_SSBF_VP_SID', '1', 'Vevő (saját cég)'),
  (11, 'UMA_SLKF', 'UMA_PAR_DEF_SLKF_KP_SID', '1', 'Kiállító (saját cég)'),
  (12, 'UMA_SSKF', 'UMA_PAR_DEF_SSKF_KP_SID', '1', 'Kiállító (saját cég)'),
  (13, 'UMA_SLBF', 'UMA_PAR_DEF_SLBF_VP_SID', '1', 'Vevő (saját cég)')
) AS P (ID, SM, NM, VL, DC)
WHERE NOT EXISTS (SELECT 1 FROM UMA_PAR Z WHERE Z.ID = P.ID);

SELECT setval('S_UMA_PAR', GREATEST((SELECT MAX(ID) FROM UMA_PAR), (SELECT last_value FROM S_UMA_PAR)));

-- Parameters the document jobs read (LAW_PAR TY '0' = text value in LAW_PAR_V, TY '1' = id value
-- in LAW_PAR_IDV). The sums of the items (getSumData of the incoming invoices and delivery notes
-- stops without any of them): PAR_UMASSKF_BRUTTOVAL_ROUND the decimals of the gross sum,
-- PAR_UMASSKF_5FORINT_ROUND_CURID the forint (its tax is rounded to whole forints, and a cash
-- payment in it to 5 forints) and PAR_UMASSKF_CASHPAYMODE the cash payment (a closed invoice
-- paid so is paid in full); PAR_DEFAULT_CURRENCY the currency of a new outgoing delivery note
-- (its defaults stop without it); PAR_STK_MATTERPROP_SZALLKAT the matter property (STK_MGR_A)
-- holding the ADR transport category, whose sum a delivery note shows when it is loaded (the
-- load stops without the parameter; 0 = no such property yet, chosen on the parameter screen).
-- The forint and the cash payment are elements of the currencies (penznemkod) and payment
-- methods (fizmod); the invoice loader finds them by their name. The payment methods have the ids
-- the invoice lists by payment method read (uma_list_services: 34 cash for uma_ssk_kpl /
-- uma_ssb_kpl, 35 bank transfer for uma_ssk_al / uma_ssb_al).
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT COALESCE(R.ID, (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N), D.ID, R.IDC,
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, R.N, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, NULL, 'penznemkod', 'HUF', 'HUF', 'HUF', 'HUF', 'HUF', 'HUF', 'HUF'),
  (2, 34, 'fizmod', 'keszpenz', 'Készpénz', 'Cash', 'Bar', 'Numerar', 'Готівка', 'Hotovosť'),
  (3, 35, 'fizmod', 'atutalas', 'Átutalás', 'Bank transfer', 'Überweisung', 'Transfer bancar', 'Банківський переказ', 'Bankový prevod')
) AS R (N, ID, DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = R.IDC);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, P.TY, P.TN, P.CN, 0, 1, '', now(), NULL, 1
FROM (VALUES
  (1, 'PAR_UMASSKF_BRUTTOVAL_ROUND', '0', NULL, NULL),
  (2, 'PAR_UMASSKF_5FORINT_ROUND_CURID', '1', 'ALL_REG', 'ID'),
  (3, 'PAR_UMASSKF_CASHPAYMODE', '1', 'ALL_REG', 'ID'),
  (4, 'PAR_DEFAULT_CURRENCY', '1', 'ALL_REG', 'ID'),
  (5, 'PAR_STK_MATTERPROP_SZALLKAT', '1', 'STK_MGR_A', 'ID')
) AS P (N, IDC_N, TY, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + 1, L.ID, '2', now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N = 'PAR_UMASSKF_BRUTTOVAL_ROUND' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, G.ID, now(), NULL, 1
FROM (VALUES ('PAR_UMASSKF_5FORINT_ROUND_CURID', 'penznemkod', 'HUF'),
             ('PAR_UMASSKF_CASHPAYMODE', 'fizmod', 'keszpenz'),
             ('PAR_DEFAULT_CURRENCY', 'penznemkod', 'HUF')) AS V (IDC_N, DIC, IDC)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
JOIN ALL_DIC D ON D.IDC = V.DIC
JOIN ALL_REG G ON G.ID_DIC = D.ID AND G.IDC = V.IDC
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + 1, L.ID, 0, now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N = 'PAR_STK_MATTERPROP_SZALLKAT' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));

-- The kinds of documents (ALL_DIC 'szamlanev', the NM of the heads): closing an incoming
-- invoice names its kind in the e-invoice from this dictionary and stops when it has no element.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'szamlanev',
       'Bizonylatok fajtái', 'Kinds of documents', 'Belegarten', 'Tipuri de documente',
       'Види документів', 'Druhy dokladov', NULL, NULL, 1, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'szamlanev');

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_REG), D.ID, 'szamla',
       'Számla', 'Invoice', 'Rechnung', 'Factură', 'Рахунок', 'Faktúra', 1, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM ALL_DIC D
WHERE D.IDC = 'szamlanev'
  AND NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = 'szamla');

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The print layout of the invoices (ALL_LOB ID 1): closing an incoming invoice loads its print
-- data with it (lob_id 1) to write the e-invoice, and stops when the row is missing. The layout
-- text itself is given on the installation; it is empty here.
INSERT INTO ALL_LOB (ID, MDL, IDC, LOB, CMT, IV)
SELECT 1, 'UMA', 'uma_print', '', 'Számla nyomtatási kép', 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_LOB WHERE ID = 1);

SELECT setval('S_ALL_LOB', GREATEST((SELECT MAX(ID) FROM ALL_LOB), (SELECT last_value FROM S_ALL_LOB)));

-- Ukrainian tax invoices (UKR_TH): the states a tax invoice is in (ALL_DIC 'podastatus', element
-- IDC = UKR_TH.ST as text: 0 saved, 1 closed with its number). The tax invoice lists join their
-- rows to this dictionary and the state combo lists it, so without it they show nothing.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'podastatus',
       'Adószámla állapotai', 'States of tax invoices', 'Status der Steuerrechnungen',
       'Stări ale facturilor fiscale', 'Стани податкових накладних', 'Stavy daňových faktúr',
       'UKR_TH', 'ST', 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'podastatus');

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.O, D.ID, R.IDC,
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, R.O, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, '0', 'Rögzített', 'Saved', 'Erfasst', 'Înregistrată', 'Збережена', 'Zaznamenaná'),
  (2, '1', 'Lezárt', 'Closed', 'Abgeschlossen', 'Închisă', 'Закрита', 'Uzavretá')
) AS R (O, IDC, HUN, ENG, GER, ROM, UKR, SLK)
JOIN ALL_DIC D ON D.IDC = 'podastatus'
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = R.IDC);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The states of the outgoing invoices, outgoing delivery notes and offers (ALL_DIC 'umasskf_st',
-- 'umaslkf_st', 'umaoffr_st', element IDC = the head's ST as text): the document lists (uma_lists_get)
-- and searches join the head's state to its element, so without them they answer nothing. The
-- states are the constants of the heads (datastore uma_kimenoszamla, uma_kimenoszallito, uma_offr):
-- invoice 1 open, 2 checked, 3 closed, 4 cancelled, 5 correcting, 6 corrected; delivery note 1 open,
-- 2 checked, 3 closed, 4 cancelled, 5 cancelling, 6 received, 7 counter document; offer 10 open,
-- 15 ready, 20 sent, 30 closed, 40 failed, 45 project starting, 50 in progress, 60 paid, 70 finished.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_DIC) + D.N, D.IDC, D.HUN, D.ENG, D.GER, D.ROM, D.UKR, D.SLK,
       D.TN, 'ST', 1, 0, '', now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'umasskf_st', 'Kimenő számlák állapotai', 'States of outgoing invoices', 'Status der Ausgangsrechnungen',
      'Stări ale facturilor emise', 'Стани вихідних рахунків', 'Stavy vydaných faktúr', 'UMA_SSKF'),
  (2, 'umaslkf_st', 'Kimenő szállítólevelek állapotai', 'States of outgoing delivery notes', 'Status der ausgehenden Lieferscheine',
      'Stări ale avizelor emise', 'Стани вихідних накладних', 'Stavy vydaných dodacích listov', 'UMA_SLKF'),
  (3, 'umaoffr_st', 'Árajánlatok állapotai', 'States of offers', 'Status der Angebote',
      'Stări ale ofertelor', 'Стани пропозицій', 'Stavy ponúk', 'UMA_OFFR')
) AS D (N, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC A WHERE A.IDC = D.IDC);

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + ROW_NUMBER() OVER (ORDER BY D.ID, R.O), D.ID, CAST(R.O AS VARCHAR),
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, R.O, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  ('umasskf_st', 1, 'Nyitott', 'Open', 'Offen', 'Deschisă', 'Відкритий', 'Otvorená'),
  ('umasskf_st', 2, 'Ellenőrzött', 'Checked', 'Geprüft', 'Verificată', 'Перевірений', 'Skontrolovaná'),
  ('umasskf_st', 3, 'Lezárt', 'Closed', 'Abgeschlossen', 'Închisă', 'Закритий', 'Uzavretá'),
  ('umasskf_st', 4, 'Sztornózott', 'Cancelled', 'Storniert', 'Stornată', 'Сторнований', 'Stornovaná'),
  ('umasskf_st', 5, 'Helyesbítő', 'Correcting', 'Korrigierend', 'Corectivă', 'Коригувальний', 'Opravná'),
  ('umasskf_st', 6, 'Helyesbített', 'Corrected', 'Korrigiert', 'Corectată', 'Скоригований', 'Opravená'),
  ('umaslkf_st', 1, 'Nyitott', 'Open', 'Offen', 'Deschis', 'Відкрита', 'Otvorený'),
  ('umaslkf_st', 2, 'Ellenőrzött', 'Checked', 'Geprüft', 'Verificat', 'Перевірена', 'Skontrolovaný'),
  ('umaslkf_st', 3, 'Lezárt', 'Closed', 'Abgeschlossen', 'Închis', 'Закрита', 'Uzavretý'),
  ('umaslkf_st', 4, 'Sztornózott', 'Cancelled', 'Storniert', 'Stornat', 'Сторнована', 'Stornovaný'),
  ('umaslkf_st', 5, 'Sztornózó', 'Cancelling', 'Stornierend', 'De stornare', 'Сторнувальна', 'Stornujúci'),
  ('umaslkf_st', 6, 'Átvett', 'Received', 'Empfangen', 'Recepționat', 'Отримана', 'Prevzatý'),
  ('umaslkf_st', 7, 'Ellenbizonylat', 'Counter document', 'Gegenbeleg', 'Document contrar', 'Зустрічний документ', 'Protidoklad'),
  ('umaoffr_st', 10, 'Nyitott', 'Open', 'Offen', 'Deschisă', 'Відкрита', 'Otvorená'),
  ('umaoffr_st', 15, 'Kész', 'Ready', 'Fertig', 'Gata', 'Готова', 'Pripravená'),
  ('umaoffr_st', 20, 'Elküldött', 'Sent', 'Gesendet', 'Trimisă', 'Надіслана', 'Odoslaná'),
  ('umaoffr_st', 30, 'Lezárt', 'Closed', 'Abgeschlossen', 'Închisă', 'Закрита', 'Uzavretá'),
  ('umaoffr_st', 40, 'Sikertelen', 'Failed', 'Gescheitert', 'Eșuată', 'Невдала', 'Neúspešná'),
  ('umaoffr_st', 45, 'Projekt indul', 'Project starting', 'Projektstart', 'Proiect în pornire', 'Запуск проєкту', 'Spustenie projektu'),
  ('umaoffr_st', 50, 'Folyamatban', 'In progress', 'In Arbeit', 'În lucru', 'У роботі', 'V riešení'),
  ('umaoffr_st', 60, 'Kifizetett', 'Paid', 'Bezahlt', 'Plătită', 'Оплачена', 'Zaplatená'),
  ('umaoffr_st', 70, 'Befejezett', 'Finished', 'Beendet', 'Finalizată', 'Завершена', 'Ukončená')
) AS R (DIC, O, HUN, ENG, GER, ROM, UKR, SLK)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = CAST(R.O AS VARCHAR));

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- Closing a tax invoice (bl_ukr_services.ukranafalap_close) numbers it from the sequence
-- S_UKR_TH_<year><month> of its date. It makes a missing one itself after nextval fails, but on
-- PostgreSQL the failed nextval aborts the transaction and the CREATE SEQUENCE after it with it,
-- so the sequences of the months of the installation year are made here (unquoted name, so lower
-- case), as the series sequences above; later years need theirs made the same way.
DO $$
BEGIN
  FOR M IN 1..12 LOOP
    EXECUTE 'CREATE SEQUENCE IF NOT EXISTS s_ukr_th_' || to_char(now(), 'YYYY') || lpad(M::text, 2, '0') || ' START 1';
  END LOOP;
END
$$;

-- The currency of a new outgoing invoice (UMA_PAR_DEF_PZ_ID, read by get_default_uma_kimenoszamla,
-- so the bills generated from delivery notes and store sales get it too): the forint. Without it an
-- invoice has no currency, and the NAV export takes its tax as a foreign one at rate 0.
INSERT INTO UMA_PAR (ID, SM, NM, VL, DC, LOC, IM, ED, MD, ID_UE, ID_UM, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM UMA_PAR) + 1, 'UMA_SSKF', 'UMA_PAR_DEF_PZ_ID', CAST(G.ID AS VARCHAR),
       'Alapértelmezett pénznem', 2, 1, now(), now(), NULL, NULL, 1
FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC
WHERE D.IDC = 'penznemkod' AND G.IDC = 'HUF'
  AND NOT EXISTS (SELECT 1 FROM UMA_PAR Z WHERE Z.SM = 'UMA_SSKF' AND Z.NM = 'UMA_PAR_DEF_PZ_ID');

SELECT setval('S_UMA_PAR', GREATEST((SELECT MAX(ID) FROM UMA_PAR), (SELECT last_value FROM S_UMA_PAR)));
