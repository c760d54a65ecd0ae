-- Seed rows of the print jobs (bl_jasper), made only if another seed has not made them.

-- PAR_BILL_OUTSTAND_TOLERANCE (LAW_PAR, TY '0' = text value in LAW_PAR_V): the days after the due
-- date within which an unpaid outgoing invoice is not yet overdue. The balance statement print
-- (jas_sskfszlaegy) and the balance statement list (ssk_szlaegy_list) read it as a number and stop
-- when it is missing; 0 = no days of grace.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + 1, 'PAR_BILL_OUTSTAND_TOLERANCE', '0', NULL, NULL, 0, 1, '', now(), NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_BILL_OUTSTAND_TOLERANCE');

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + 1, L.ID, '0', now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N = 'PAR_BILL_OUTSTAND_TOLERANCE' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));

-- The layout of the price list print (JAS_RT N '2oszloposarlista'): jas_mplp (bl_jasper.makepricelist)
-- reads it by name, compiles it on its first print (J the compiled report, C 1) and fills it with the
-- items of the price list; without the row the print stops. The installation gives its own layout;
-- this is only the least one that shows what the job fills: the heading parameters and one line per
-- item (fields tname, si, quality, pack, price).
INSERT INTO JAS_RT (ID, N, X, J, C, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM JAS_RT) + 1, '2oszloposarlista', $jrxml$<?xml version="1.0" encoding="UTF-8"?>
<jasperReport xmlns="http://jasperreports.sourceforge.net/jasperreports" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xsi:schemaLocation="http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd" name="2oszloposarlista" pageWidth="595" pageHeight="842" columnWidth="555" leftMargin="20" rightMargin="20" topMargin="20" bottomMargin="20">
	<parameter name="firmname" class="java.lang.String"/>
	<parameter name="title" class="java.lang.String"/>
	<parameter name="currency" class="java.lang.String"/>
	<parameter name="printdate" class="java.lang.String"/>
	<parameter name="hdr_tname" class="java.lang.String"/>
	<parameter name="hdr_si" class="java.lang.String"/>
	<parameter name="hdr_quality" class="java.lang.String"/>
	<parameter name="hdr_pack" class="java.lang.String"/>
	<parameter name="hdr_price" class="java.lang.String"/>
	<field name="tname" class="java.lang.String"/>
	<field name="si" class="java.lang.String"/>
	<field name="quality" class="java.lang.String"/>
	<field name="pack" class="java.lang.String"/>
	<field name="price" class="java.lang.String"/>
	<title>
		<band height="40">
			<textField isBlankWhenNull="true"><reportElement x="0" y="0" width="555" height="20"/><textFieldExpression><![CDATA[$P{firmname}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="0" y="20" width="405" height="20"/><textFieldExpression><![CDATA[$P{title} + " (" + $P{currency} + ")"]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="405" y="20" width="150" height="20"/><textFieldExpression><![CDATA[$P{printdate}]]></textFieldExpression></textField>
		</band>
	</title>
	<columnHeader>
		<band height="20">
			<textField isBlankWhenNull="true"><reportElement x="0" y="0" width="235" height="20"/><textFieldExpression><![CDATA[$P{hdr_tname}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="235" y="0" width="60" height="20"/><textFieldExpression><![CDATA[$P{hdr_si}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="295" y="0" width="90" height="20"/><textFieldExpression><![CDATA[$P{hdr_quality}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="385" y="0" width="90" height="20"/><textFieldExpression><![CDATA[$P{hdr_pack}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="475" y="0" width="80" height="20"/><textFieldExpression><![CDATA[$P{hdr_price}]]></textFieldExpression></textField>
		</band>
	</columnHeader>
	<detail>
		<band height="20">
			<textField isBlankWhenNull="true"><reportElement x="0" y="0" width="235" height="20"/><textFieldExpression><![CDATA[$F{tname}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="235" y="0" width="60" height="20"/><textFieldExpression><![CDATA[$F{si}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="295" y="0" width="90" height="20"/><textFieldExpression><![CDATA[$F{quality}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="385" y="0" width="90" height="20"/><textFieldExpression><![CDATA[$F{pack}]]></textFieldExpression></textField>
			<textField isBlankWhenNull="true"><reportElement x="475" y="0" width="80" height="20"/><textFieldExpression><![CDATA[$F{price}]]></textFieldExpression></textField>
		</band>
	</detail>
</jasperReport>
$jrxml$, NULL, 0, 'Árlista nyomtatási kép (legkisebb)', now(), now(), NULL, 1, 1, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM JAS_RT WHERE N = '2oszloposarlista' AND IV = 1);

SELECT setval('S_JAS_RT', GREATEST((SELECT MAX(ID) FROM JAS_RT), (SELECT last_value FROM S_JAS_RT)));

-- Parameters of the order prints (ord_locpdf bl_ord_services.load_order_print_pdf, ord_lospdf
-- load_order_supplier_print_pdf) and of the outgoing delivery note print (uma_slkfpdf
-- uma_slk_services.load_slkf_pdf); each print stops when one it reads is missing. LAW_PAR TY '0' =
-- text value in LAW_PAR_V, TY '1' = id value in LAW_PAR_IDV.
--   PAR_MATTER_ME_KG            the measure unit kg (mennyisegi_egys), the unit the items are weighed in;
--   PAR_STK_MATTER_DEFQUALITY   the quality (matterquality) printed for an item with none of its own;
--   PAR_PDF_MARGINS             the PDF margins left;right;top;bottom;
--   PAR_ORD_ORDERIN_CARRYCOST_INPRINT  1 when the customer order print shows the carriage cost;
--   PAR_UMASLKF_DEFPRINTDOC     the document kind (UMA_OD.ID_D) whose other-data lines the delivery
--                               note print prints; 1, as the order print takes it by default;
--   partner properties (STK_PGR_A) printed in the heads: PAR_PARTNER_CAPPROP registered capital,
--   PAR_PARTNER_VFORMPROP company form, PAR_PARTNER_IBANPROP IBAN, PAR_PARTNER_BANKSZPROP bank
--   account, PAR_PARTNER_MTAXPROP community tax number, PAR_PARTNER_MVHREGNRPROP agricultural agency
--   (MVH) registration number, PAR_PARTNER_PERSON_IDNR_PROP / PAR_PARTNER_PERSON_CODENR_PROP the
--   identity card / personal code number of the issuing person;
--   matter properties (STK_MGR_A) of dangerous goods: PAR_MATTER_DANGERTECHPROP technical name,
--   PAR_MATTER_DANGERUNPROP UN number, PAR_MATTER_DANGERPACKPROP packing group (the delivery note
--   print stops unless all three are given);
--   matter groups (STK_MGR) the delivery note print sums: PAR_STK_MATTERGROUP_RAKLAP pallets,
--   PAR_MATTERGROUP_GONGY returnable packaging.
-- The properties and groups are 0 = no such property or group yet, chosen on the parameter screen.
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, D.ID, R.IDC,
       R.HUN, R.ENG, R.GER, R.ROM, R.UKR, R.SLK, 0, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM (VALUES
  (1, 'mennyisegi_egys', 'kg', 'kg', 'kg', 'kg', 'kg', 'кг', 'kg'),
  (2, 'matterquality', 'normal', 'Normál', 'Standard', 'Standard', 'Standard', 'Стандарт', 'Štandard')
) AS R (N, DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = R.IDC);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, P.TY, P.TN, P.CN, 0, 1, '', now(), NULL, 1
FROM (VALUES
  (1, 'PAR_MATTER_ME_KG', '1', 'ALL_REG', 'ID'),
  (2, 'PAR_STK_MATTER_DEFQUALITY', '1', 'ALL_REG', 'ID'),
  (3, 'PAR_PDF_MARGINS', '0', NULL, NULL),
  (4, 'PAR_ORD_ORDERIN_CARRYCOST_INPRINT', '0', NULL, NULL),
  (5, 'PAR_PARTNER_CAPPROP', '1', 'STK_PGR_A', 'ID'),
  (6, 'PAR_PARTNER_VFORMPROP', '1', 'STK_PGR_A', 'ID'),
  (7, 'PAR_PARTNER_IBANPROP', '1', 'STK_PGR_A', 'ID'),
  (8, 'PAR_PARTNER_BANKSZPROP', '1', 'STK_PGR_A', 'ID'),
  (9, 'PAR_PARTNER_MTAXPROP', '1', 'STK_PGR_A', 'ID'),
  (10, 'PAR_STK_MATTERGROUP_RAKLAP', '1', 'STK_MGR', 'ID'),
  (11, 'PAR_MATTERGROUP_GONGY', '1', 'STK_MGR', 'ID'),
  (12, 'PAR_MATTER_DANGERTECHPROP', '1', 'STK_MGR_A', 'ID'),
  (13, 'PAR_PARTNER_MVHREGNRPROP', '1', 'STK_PGR_A', 'ID'),
  (14, 'PAR_PARTNER_PERSON_IDNR_PROP', '1', 'STK_PGR_A', 'ID'),
  (15, 'PAR_PARTNER_PERSON_CODENR_PROP', '1', 'STK_PGR_A', 'ID'),
  (16, 'PAR_UMASLKF_DEFPRINTDOC', '0', NULL, NULL),
  (17, 'PAR_MATTER_DANGERUNPROP', '1', 'STK_MGR_A', 'ID'),
  (18, 'PAR_MATTER_DANGERPACKPROP', '1', 'STK_MGR_A', 'ID')
) AS P (N, IDC_N, TY, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.VAL, now(), NULL, 1
FROM (VALUES ('PAR_PDF_MARGINS', '10;10;100;100'),
             ('PAR_ORD_ORDERIN_CARRYCOST_INPRINT', '0'),
             ('PAR_UMASLKF_DEFPRINTDOC', '1')) AS V (IDC_N, VAL)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, G.ID, now(), NULL, 1
FROM (VALUES ('PAR_MATTER_ME_KG', 'mennyisegi_egys', 'kg'),
             ('PAR_STK_MATTER_DEFQUALITY', 'matterquality', 'normal')) AS V (IDC_N, DIC, IDC)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
JOIN ALL_DIC D ON D.IDC = V.DIC
JOIN ALL_REG G ON G.ID_DIC = D.ID AND G.IDC = V.IDC
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, 0, now(), NULL, 1
FROM LAW_PAR L
WHERE L.IDC_N IN ('PAR_PARTNER_CAPPROP', 'PAR_PARTNER_VFORMPROP', 'PAR_PARTNER_IBANPROP', 'PAR_PARTNER_BANKSZPROP',
                  'PAR_PARTNER_MTAXPROP', 'PAR_STK_MATTERGROUP_RAKLAP', 'PAR_MATTERGROUP_GONGY',
                  'PAR_MATTER_DANGERTECHPROP', 'PAR_PARTNER_MVHREGNRPROP', 'PAR_PARTNER_PERSON_IDNR_PROP',
                  'PAR_PARTNER_PERSON_CODENR_PROP', 'PAR_MATTER_DANGERUNPROP', 'PAR_MATTER_DANGERPACKPROP')
  AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));

-- The names of the outgoing delivery notes (ALL_DIC 'szallitonev', the NM of UMA_SLKF): the
-- delivery note print (uma_slkfpdf) prints the note's name from this dictionary and stops when it
-- has no element.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, GER, ROM, UKR, SLK, TN, CN, IP, IA, CMT, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_DIC), 'szallitonev',
       'Szállítólevél nevek', 'Delivery note names', 'Lieferscheinnamen', 'Denumiri aviz',
       'Назви накладних', 'Názvy dodacích listov', NULL, NULL, 1, 1, '', now(), now(), NULL, NULL, NULL, NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC WHERE IDC = 'szallitonev');

INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, GER, ROM, UKR, SLK, O, IP, ED, MD, XD,
                     ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_REG), D.ID, 'szallitolevel',
       'Szállítólevél', 'Delivery note', 'Lieferschein', 'Aviz de însoțire', 'Накладна', 'Dodací list', 1, 1, now(), now(), NULL, NULL, NULL, NULL, 1
FROM ALL_DIC D
WHERE D.IDC = 'szallitonev'
  AND NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = 'szallitolevel');

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The name (kind) a new document gets (UMA_PAR_DEF_NM, the module parameter get_default puts into
-- the head's NM; without it NM is 0): the invoices are named 'szamla' (szamlanev), the delivery
-- notes 'szallitolevel' (szallitonev). The document lists and searches join the head's NM to its
-- ALL_REG element and answer nothing for a head without one.
INSERT INTO UMA_PAR (ID, SM, NM, VL, DC, LOC, IM, ED, MD, ID_UE, ID_UM, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM UMA_PAR) + ROW_NUMBER() OVER (ORDER BY P.SM), P.SM, 'UMA_PAR_DEF_NM',
       CAST(G.ID AS VARCHAR), 'Alapértelmezett bizonylatnév', 2, 1, now(), now(), NULL, NULL, 1
FROM (VALUES ('UMA_SSKF', 'szamlanev', 'szamla'), ('UMA_SSBF', 'szamlanev', 'szamla'),
             ('UMA_SLKF', 'szallitonev', 'szallitolevel'), ('UMA_SLBF', 'szallitonev', 'szallitolevel')) AS P (SM, DIC, IDC)
JOIN ALL_DIC D ON D.IDC = P.DIC
JOIN ALL_REG G ON G.ID_DIC = D.ID AND G.IDC = P.IDC
WHERE NOT EXISTS (SELECT 1 FROM UMA_PAR Z WHERE Z.SM = P.SM AND Z.NM = 'UMA_PAR_DEF_NM');

SELECT setval('S_UMA_PAR', GREATEST((SELECT MAX(ID) FROM UMA_PAR), (SELECT last_value FROM S_UMA_PAR)));

-- Labels of the certificate print (jas_mubiz, bl_jasper.getdata_mubiz reads them from JAS_D by NAME
-- in the certificate's language; a missing one leaves its place on the print empty): plain short
-- HUN / ENG labels after the key names, made only if another seed has not made them.
INSERT INTO JAS_D (ID, DN, NAME, HUN, ENG, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM JAS_D) + ROW_NUMBER() OVER (ORDER BY V.NAME), 'mubiz', V.NAME, V.HUN, V.ENG, '',
       now(), now(), NULL, 1, 1, NULL, 1
FROM (VALUES ('mb_frm_title', 'Minőségi bizonyítvány', 'Certificate of quality'),
             ('mb_frm_alcim1_1', 'Szám', 'Number'), ('mb_frm_alcim1_2', 'Kelt', 'Date'),
             ('mb_frm_attr_title', 'Tulajdonság', 'Property'), ('mb_frm_cust', 'Vevő', 'Customer'),
             ('mb_frm_custaddr_title', 'Vevő címe', 'Customer address'), ('mb_frm_date_title', 'Dátum', 'Date'),
             ('mb_frm_gysz', 'Gyártási szám', 'Lot number'), ('mb_frm_mcsv', 'Mérés', 'Measurement'),
             ('mb_frm_msz', 'Mérési eredmény', 'Result'), ('mb_frm_netto', 'Mennyiség', 'Quantity'),
             ('mb_frm_netto2', 'Mennyiség', 'Quantity'), ('mb_frm_note', 'Megjegyzés', 'Note'),
             ('mb_frm_pack_title', 'Kiszerelés', 'Package'), ('mb_frm_product', 'Termék', 'Product'),
             ('mb_frm_qual', 'Minőség', 'Quality'), ('mb_frm_szsz', 'Szabvány', 'Standard'),
             ('mb_frm_warranty_title', 'Szavatosság', 'Warranty'),
             ('mb_frm_bek1_1', 'Igazoljuk', 'We certify'), ('mb_frm_bek1_2', 'hogy a termék', 'that the product'),
             ('mb_frm_bek1_3', 'megfelel', 'meets'), ('mb_frm_bek1_4', 'az előírásoknak', 'the requirements'),
             ('mb_frm_bek2_1', 'Igazoljuk, hogy a termék', 'We certify that the product'),
             ('mb_frm_bek2_2', 'részére', 'for'), ('mb_frm_bek3_1', 'Aláírás', 'Signature'),
             ('mb_frm_bek3_2', 'Bélyegző', 'Stamp'), ('mb_frm_bek4_1', 'Minőségellenőr', 'Quality control'),
             ('mb_frm_bek4_2', 'Minőségügy', 'Quality assurance'), ('mb_frm_signloc', 'Kelt', 'Place'),
             ('mb_certitemsearch', 'Tétel', 'Item'), ('mb_frm_ref', 'Hivatkozás', 'Reference'),
             ('mb_frm_certdoc_number', 'Bizonylatszám', 'Document number'), ('mb_frm_quality', 'Minőség', 'Quality'),
             ('mb_frm_qual_code', 'Minőségkód', 'Quality code'), ('mb_frm_attrminmax_min', 'min', 'min'),
             ('mb_frm_attrminmax_max', 'max', 'max'), ('mb_frm_deliverynumber', 'Szállítólevél', 'Delivery note'),
             ('mb_frm_creatorname', 'Kiállító', 'Issuer'), ('mb_frm_creatorfid', 'Adószám', 'Tax number'),
             ('mb_frm_name_pm', 'Termék', 'Product'), ('mb_frm_csz_pm', 'Cikkszám', 'Item code'),
             ('mb_frm_name_pack_pm', 'Kiszerelés', 'Package'), ('mb_frm_name_m', 'Anyag', 'Matter'),
             ('msg_month', 'hónap', 'months')) AS V (NAME, HUN, ENG)
WHERE NOT EXISTS (SELECT 1 FROM JAS_D D WHERE D.NAME = V.NAME);
SELECT setval('S_JAS_D', GREATEST((SELECT COALESCE(MAX(ID), 1) FROM JAS_D), (SELECT last_value FROM S_JAS_D)));

-- PAR_UMASSKF_DEFPRINTDOC the document kind (UMA_OD.ID_D) of the outgoing invoice print and its other-data
-- lines (uma_getpd uma_ssk_services.get_defprintdoc, uma_get_od); 1 as the delivery note takes it.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + 1, 'PAR_UMASSKF_DEFPRINTDOC', '0', NULL, NULL, 0, 1, '', now(), NULL, 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = 'PAR_UMASSKF_DEFPRINTDOC');
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + 1, L.ID, '1', now(), NULL, 1
FROM LAW_PAR L WHERE L.IDC_N = 'PAR_UMASSKF_DEFPRINTDOC' AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);
SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));

-- The print layout of the certificates (ALL_LOB ID 4): the certificate print data (lab_gpcd
-- print_certdatain, lab_gpcdo print_certdataout) sends it with the data and stops when the row is
-- missing. The layout text itself is given on the installation; it is empty here.
INSERT INTO ALL_LOB (ID, MDL, IDC, LOB, CMT, IV)
SELECT 4, 'LAB', 'lab_certprint', '', 'Minőségi bizonyítvány nyomtatási kép', 1
WHERE NOT EXISTS (SELECT 1 FROM ALL_LOB WHERE ID = 4);

SELECT setval('S_ALL_LOB', GREATEST((SELECT MAX(ID) FROM ALL_LOB), (SELECT last_value FROM S_ALL_LOB)));
