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
-- documents (UMA_PAR_DEF_CS_ID). The row with ID 1 must exist: several lookups use
-- "SELECT 1 AS DM FROM UMA_PAR WHERE ID=1" as a one-row table.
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
  (9, 'UMA_SLBF', 'UMA_PAR_DEF_CS_ID', '4', 'Alapértelmezett sorszám')
) AS P (ID, SM, NM, VL, DC)
WHERE NOT EXISTS (SELECT 1 FROM UMA_PAR Z WHERE Z.ID = P.ID);

SELECT setval('S_UMA_PAR', GREATEST((SELECT MAX(ID) FROM UMA_PAR), (SELECT last_value FROM S_UMA_PAR)));
