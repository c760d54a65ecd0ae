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
