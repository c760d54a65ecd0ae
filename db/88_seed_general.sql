-- Seed rows of the general stkm jobs.
-- The partner groups of the suppliers and of the customers (STK_PGR, named in ALL_REG under
-- name_of_partnergroup) and the parameters naming them (LAW_PAR TY '1' = id value in LAW_PAR_IDV):
-- stkm_gsupl (get_suppliers) lists the partners of PAR_SUPPLIER_PGROUP, stkm_gcust
-- (get_customers) those of PAR_CUSTOMER_PGROUP; both stop without their parameter.
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, 103, R.IDC, R.HUN, R.ENG, R.O, 1,
       now(), now(), NULL, 1, 1, NULL, 1
FROM (VALUES
  (1, 'supplier_partnergroup', 'Szállítók', 'Suppliers', 5),
  (2, 'customer_partnergroup', 'Vevők', 'Customers', 6)
) AS R (N, IDC, HUN, ENG, O)
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = 103 AND G.IDC = R.IDC);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

INSERT INTO STK_PGR (ID, ID_REG, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM STK_PGR) + ROW_NUMBER() OVER (ORDER BY G.ID), G.ID, 1,
       'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1
FROM ALL_REG G
WHERE G.ID_DIC = 103 AND G.IDC IN ('supplier_partnergroup', 'customer_partnergroup')
  AND NOT EXISTS (SELECT 1 FROM STK_PGR P WHERE P.ID_REG = G.ID);

SELECT setval('S_STK_PGR', GREATEST((SELECT MAX(ID) FROM STK_PGR), (SELECT last_value FROM S_STK_PGR)));

INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + P.N, P.IDC_N, '1', 'STK_PGR', 'ID', 0, 1, '', now(), NULL, 1
FROM (VALUES
  (1, 'PAR_SUPPLIER_PGROUP'),
  (2, 'PAR_CUSTOMER_PGROUP')
) AS P (N, IDC_N)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, P.ID, now(), NULL, 1
FROM LAW_PAR L
JOIN ALL_REG G ON G.ID_DIC = 103
  AND G.IDC = CASE L.IDC_N WHEN 'PAR_SUPPLIER_PGROUP' THEN 'supplier_partnergroup' ELSE 'customer_partnergroup' END
JOIN STK_PGR P ON P.ID_REG = G.ID AND P.IV = 1
WHERE L.IDC_N IN ('PAR_SUPPLIER_PGROUP', 'PAR_CUSTOMER_PGROUP') AND L.IV = 1
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));

-- The article number codes (STK_MCD) a new matter of an article number group takes by the index
-- of its group's generator (PAR_STK_MATTERCODEGROUP_USAGE 1): index n gives the five digits of n.
INSERT INTO STK_MCD (ID, N) SELECT g, to_char(g, 'FM00000') FROM generate_series(1, 99999) g;

-- Parameters the code reads and no other seed makes (LAW_PAR: TY '0' text value in LAW_PAR_V,
-- TY '1' id of a row of TN in LAW_PAR_IDV), each made only if another seed has not made it. No key
-- makes a parameter (the parameter screen, law_getpars / law_sp, only changes the ones there).
-- Not made, because the code reads them with its own default when they are missing:
-- PAR_BILLIN_OFIITEMTYPE, PAR_BILLOUT_OFIITEMTYPE, PAR_BILL_CORRECTTYPE_ID, PAR_BILL_OUTSTAND,
-- PAR_DEFAULT_VALUTACENT, PAR_DS_ISLOGGED, PAR_MATTERGROUP_LABORANYAGTUL, PAR_MATTERPROP_COSTGROUP,
-- PAR_MATTERPROP_COSTTYPE, PAR_MATTERPROP_NAMETOBILL, PAR_ORDERIN_/PAR_ORDEROUT_RETURNOFITYPE and
-- _SAMPLEOFITYPE, PAR_ORDEROUT_PRINTRETURN, PAR_PARTNER_MYADDR_INHEADER, _MYDEFBANK, _MYDEFFAX,
-- _MYDEFTEL, _MYEMAIL_INHEADER, _MYNAME_INHEADER, PAR_PARTNER_WEBPROP, PAR_PARTNER_WEB_PROP,
-- PAR_RECIPE_DEFNAME, PAR_SLKF_PRINT_NR, PAR_SSKF_PRINT_NR, PAR_STK_PARTNERPROP_CSOPADOSZAM,
-- PAR_STOREMATTER_AVGEXPMONTH, PAR_STO_SALE_CERTGENERATE, PAR_UMA_DANGERTABLE1_ISNEED.

-- The rows the parameters below point at where no seeded row fits, in their plainest form (a name
-- in the dictionary of the group names and the group): the partner groups of the agents
-- (PAR_PARTNER_AGENT_GROUP: the agent combos of the share book, sh_gag / sh_goag, stop without it)
-- and of the board (PAR_SHARE_STKPGR_MANAGERCOUNCIL: sh_gmcpgr), the matter group of the IBC
-- containers (PAR_STK_MATTERGROUP_IBCHORDO: the production planner make_gplt stops without it) and
-- the store groups of the production jobs (raw material stores, production areas, finished product
-- stores, leftover material stores, decanting stores: PAR_STOREGROUP_ALAPANYAGRAKTARAK, _GYARTOTER,
-- _KESZTERMEKRAKTARAK, _MARADEKANYAG, PAR_STO_STOREGROUP_ATFEJTOS) and of the invoice made from an
-- offer (project and normal stores: PAR_PROJECT_STOREGROUP, PAR_NORMAL_STOREGROUP).
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_REG) + R.N, D.ID, R.IDC, R.HUN, R.ENG,
       (SELECT COALESCE(MAX(O), 0) FROM ALL_REG G WHERE G.ID_DIC = D.ID) + R.N, 1, now(), now(), NULL, 1, 1, NULL, 1
FROM (VALUES
  (1, 'name_of_partnergroup', 'agent_partnergroup', 'Üzletkötők', 'Agents'),
  (2, 'name_of_partnergroup', 'managercouncil_partnergroup', 'Igazgatóság', 'Board of directors'),
  (3, 'names_of_mattergroup', 'ibc_mattergroup', 'IBC tartályok', 'IBC containers'),
  (4, 'storegroupname', 'alapanyag_storegroup', 'Alapanyag raktárak', 'Raw material stores'),
  (5, 'storegroupname', 'gyartoter_storegroup', 'Gyártóterek', 'Production areas'),
  (6, 'storegroupname', 'kesztermek_storegroup', 'Késztermék raktárak', 'Finished product stores'),
  (7, 'storegroupname', 'maradekanyag_storegroup', 'Maradékanyag raktárak', 'Leftover material stores'),
  (8, 'storegroupname', 'atfejtos_storegroup', 'Átfejtő raktárak', 'Decanting stores'),
  (9, 'storegroupname', 'project_storegroup', 'Projekt raktárak', 'Project stores'),
  (10, 'storegroupname', 'normal_storegroup', 'Normál raktárak', 'Normal stores')
) AS R (N, DIC, IDC, HUN, ENG)
JOIN ALL_DIC D ON D.IDC = R.DIC
WHERE NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID AND G.IDC = R.IDC);

SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

INSERT INTO STK_PGR (ID, ID_REG, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM STK_PGR) + ROW_NUMBER() OVER (ORDER BY G.ID), G.ID, 1,
       'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1
FROM ALL_REG G
WHERE G.IDC IN ('agent_partnergroup', 'managercouncil_partnergroup')
  AND NOT EXISTS (SELECT 1 FROM STK_PGR P WHERE P.ID_REG = G.ID);
INSERT INTO STK_MGR (ID, ID_REG, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM STK_MGR) + 1, G.ID, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1
FROM ALL_REG G
WHERE G.IDC = 'ibc_mattergroup' AND NOT EXISTS (SELECT 1 FROM STK_MGR P WHERE P.ID_REG = G.ID);
INSERT INTO STO_SGR (ID, ID_REG, IC, IP, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM STO_SGR) + ROW_NUMBER() OVER (ORDER BY G.ID), G.ID, 'groupfolder', 1,
       '', now(), now(), NULL, 1, 1, NULL, 1
FROM ALL_REG G JOIN ALL_DIC D ON D.ID = G.ID_DIC AND D.IDC = 'storegroupname'
WHERE G.IDC IN ('alapanyag_storegroup', 'gyartoter_storegroup', 'kesztermek_storegroup', 'maradekanyag_storegroup',
                'atfejtos_storegroup', 'project_storegroup', 'normal_storegroup')
  AND NOT EXISTS (SELECT 1 FROM STO_SGR P WHERE P.ID_REG = G.ID);

SELECT setval('S_STK_PGR', GREATEST((SELECT MAX(ID) FROM STK_PGR), (SELECT last_value FROM S_STK_PGR)));
SELECT setval('S_STK_MGR', GREATEST((SELECT MAX(ID) FROM STK_MGR), (SELECT last_value FROM S_STK_MGR)));
SELECT setval('S_STO_SGR', GREATEST((SELECT COALESCE(MAX(ID), 1) FROM STO_SGR), (SELECT last_value FROM S_STO_SGR)));

-- The dictionaries two parameters name: the kinds of the share book's uploaded documents
-- (PAR_SHARE_UPLOAD: the type combo sh_gdty, SH_DUP.ID_TY) with one kind, and the text values of
-- the lab's local standard properties ('standardvalues', which the combo lab_lstxtvc reads by
-- its code; PAR_LAB_MUBIZ_PROPTXTVALUE: lab_llsttxt lists them, lab_ls_nt adds one).
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM ALL_DIC) + D.N, D.IDC, D.HUN, D.ENG, D.TN, D.CN, 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1
FROM (VALUES
  (1, 'sh_docupload', 'Részvénykönyvi dokumentumok fajtái', 'Kinds of share book documents', 'SH_DUP', 'ID_TY'),
  (2, 'standardvalues', 'Szabványtulajdonságok szöveges értékei', 'Text values of standard properties', NULL, NULL)
) AS D (N, IDC, HUN, ENG, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM ALL_DIC A WHERE A.IDC = D.IDC);
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) + 1 FROM ALL_REG), D.ID, 'sh_docupload_other', 'Egyéb dokumentum', 'Other document',
       1, 1, now(), now(), NULL, 1, 1, NULL, 1
FROM ALL_DIC D
WHERE D.IDC = 'sh_docupload' AND NOT EXISTS (SELECT 1 FROM ALL_REG G WHERE G.ID_DIC = D.ID);

SELECT setval('S_ALL_DIC', GREATEST((SELECT MAX(ID) FROM ALL_DIC), (SELECT last_value FROM S_ALL_DIC)));
SELECT setval('S_ALL_REG', GREATEST((SELECT MAX(ID) FROM ALL_REG), (SELECT last_value FROM S_ALL_REG)));

-- The parameters. Text values (TY '0'): the mail recipients (PAR_EMAILS_FOR_REPORT,
-- PAR_DEVELOPER_EMAIL, PAR_FUVATADERROR_EMAIL, PAR_SUPPLIER_PRICERULE_EMAIL: the mailing jobs
-- split them and stop without them) are empty, set with law_sp, and the turnover mail of a login
-- is off (PAR_FORGREPORTEMAIL_ISNEED 0). Empty too where the job runs with empty: the signature of
-- the supplier order mail, the certificate document number, the purchase date property of goods
-- taken in, the firm forms the partner loader strips from names (PAR_PARTNERSEARCH_EXCEPT).
-- Numbers the jobs stop without:
-- PAR_ORD_ORDERNETTO_MONTH the months of the ordered quantities of a matter, PAR_SHARE_COSTPERCENT
-- the cost percent of a dividend, PAR_WRONG_FILEUPD_MIN / _MAX the ids of the stored files to
-- mend (none). PAR_STORE_DEFPRINTDOC the footer layout of the store move print (1, as its siblings
-- PAR_UMASSKF_DEFPRINTDOC / PAR_UMASLKF_DEFPRINTDOC), PAR_UMA_SLKF_DEFBIZKOD the series code of
-- the delivery note made from a sale (the seeded delivery note series), PAR_KIHELYEZES_TXT the
-- word in an order item's note that marks goods placed out at a customer, and
-- PAR_STK_MATTERCODEGROUP_USAGE 0 (article number groups off, as the code has it when missing;
-- the parameter screen switches them on), PAR_CONTROLLING_KIEMELT_PARTNEREK the partners (SIDs,
-- comma separated; 0 none) the report mail (emteszt, the turnover mail of a login) shows one by one
-- beside the others and the total: without it the mail leaves out that table.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR) + ROW_NUMBER() OVER (ORDER BY P.IDC_N), P.IDC_N, P.TY, P.TN, P.CN, 0, 1, '', now(), NULL, 1
FROM (VALUES
  ('PAR_EMAILS_FOR_REPORT', '0', NULL, NULL), ('PAR_DEVELOPER_EMAIL', '0', NULL, NULL),
  ('PAR_FUVATADERROR_EMAIL', '0', NULL, NULL), ('PAR_SUPPLIER_PRICERULE_EMAIL', '0', NULL, NULL),
  ('PAR_ORDER_SUPPLIER_EMAIL_SIGNATURE', '0', NULL, NULL), ('PAR_FORGREPORTEMAIL_ISNEED', '0', NULL, NULL),
  ('PAR_LAB_CERTDOCNUMBER', '0', NULL, NULL),
  ('PAR_MATTER_PURCHASEDATE_PROP', '0', NULL, NULL), ('PAR_PARTNERSEARCH_EXCEPT', '0', NULL, NULL),
  ('PAR_ORD_ORDERNETTO_MONTH', '0', NULL, NULL), ('PAR_SHARE_COSTPERCENT', '0', NULL, NULL),
  ('PAR_WRONG_FILEUPD_MIN', '0', NULL, NULL), ('PAR_WRONG_FILEUPD_MAX', '0', NULL, NULL),
  ('PAR_STORE_DEFPRINTDOC', '0', NULL, NULL), ('PAR_UMA_SLKF_DEFBIZKOD', '0', NULL, NULL),
  ('PAR_KIHELYEZES_TXT', '0', NULL, NULL), ('PAR_STK_MATTERCODEGROUP_USAGE', '0', NULL, NULL),
  ('PAR_CONTROLLING_KIEMELT_PARTNEREK', '0', NULL, NULL),
  ('PAR_PARTNERFIZMOD', '1', 'ALL_DIC', 'ID'), ('PAR_SHARE_GROUND', '1', 'ALL_DIC', 'ID'),
  ('PAR_SHARE_UPLOAD', '1', 'ALL_DIC', 'ID'), ('PAR_LAB_MUBIZ_PROPTXTVALUE', '1', 'ALL_DIC', 'ID'),
  ('PAR_STOREABLEMATTER', '1', 'STK_MGR', 'ID'), ('PAR_ACCOUNTABLEMATTER', '1', 'STK_MGR', 'ID'),
  ('PAR_STK_MATTERGROUP_KESZTERMEK', '1', 'STK_MGR', 'ID'), ('PAR_STK_MATTERGROUP_IBCHORDO', '1', 'STK_MGR', 'ID'),
  ('PAR_PARTNER_AGENT_GROUP', '1', 'STK_PGR', 'ID'), ('PAR_SHARE_STKPGR_MANAGERCOUNCIL', '1', 'STK_PGR', 'ID'),
  ('PAR_PARTNER_BANK_GROUP', '1', 'STK_PGR', 'ID'), ('PAR_PARTNERGROUP_GYARTOSZEMELYEK', '1', 'STK_PGR', 'ID'),
  ('PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK', '1', 'STK_PGR', 'ID'),
  ('PAR_STOREGROUP_ALAPANYAGRAKTARAK', '1', 'STO_SGR', 'ID'), ('PAR_STOREGROUP_GYARTOTER', '1', 'STO_SGR', 'ID'),
  ('PAR_STOREGROUP_KESZTERMEKRAKTARAK', '1', 'STO_SGR', 'ID'), ('PAR_STOREGROUP_MARADEKANYAG', '1', 'STO_SGR', 'ID'),
  ('PAR_STO_STOREGROUP_ATFEJTOS', '1', 'STO_SGR', 'ID'), ('PAR_PROJECT_STOREGROUP', '1', 'STO_SGR', 'ID'),
  ('PAR_NORMAL_STOREGROUP', '1', 'STO_SGR', 'ID'), ('PAR_STOREGROUP_KARANTENS', '1', 'STO_SGR', 'ID'),
  ('PAR_STOREGROUP_KISZOLGALORAKTAR', '1', 'STO_SGR', 'ID'),
  ('PAR_STK_MATTERPROP_ATFEGYSEG', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_ALAGUTKOD', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_BARCASZAM', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_MUSZAKIMEGNEV', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_CSOMAGOLASICSOPORT', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_UNSZAM', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_VESZELYJEL', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_KUPAKTIPUS', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_24LKANNASZIN', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_HOMOGENIZACIO', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_5KGKANNATIPUS', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_SZIVATTYU', '1', 'STK_MGR_A', 'ID'),
  ('PAR_STK_MATTERPROP_VEDOFELSZERELES', '1', 'STK_MGR_A', 'ID'), ('PAR_STK_MATTERPROP_KEMIAITIPUS', '1', 'STK_MGR_A', 'ID')
) AS P (IDC_N, TY, TN, CN)
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR L WHERE L.IDC_N = P.IDC_N);

INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_V) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID, V.VAL, now(), NULL, 1
FROM (VALUES
  ('PAR_EMAILS_FOR_REPORT', ''), ('PAR_DEVELOPER_EMAIL', ''), ('PAR_FUVATADERROR_EMAIL', ''),
  ('PAR_SUPPLIER_PRICERULE_EMAIL', ''), ('PAR_ORDER_SUPPLIER_EMAIL_SIGNATURE', ''), ('PAR_FORGREPORTEMAIL_ISNEED', '0'),
  ('PAR_LAB_CERTDOCNUMBER', ''), ('PAR_MATTER_PURCHASEDATE_PROP', ''),
  ('PAR_PARTNERSEARCH_EXCEPT', ''), ('PAR_ORD_ORDERNETTO_MONTH', '12'), ('PAR_SHARE_COSTPERCENT', '0'),
  ('PAR_WRONG_FILEUPD_MIN', '0'), ('PAR_WRONG_FILEUPD_MAX', '0'), ('PAR_STORE_DEFPRINTDOC', '1'),
  ('PAR_UMA_SLKF_DEFBIZKOD', (SELECT C.SC FROM UMA_SZG C JOIN ALL_REG R ON R.ID = C.ID_REG AND R.IDC = 'UMA_SLKF'
                              WHERE C.IV = 1 ORDER BY C.ID LIMIT 1)),
  ('PAR_KIHELYEZES_TXT', 'kihelyezés'), ('PAR_STK_MATTERCODEGROUP_USAGE', '0'), ('PAR_CONTROLLING_KIEMELT_PARTNEREK', '0')
) AS V (IDC_N, VAL)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

-- Id values (TY '1'): the dictionaries of the payment methods (PAR_PARTNERFIZMOD, the payment
-- lists), of the share book's grounds and document kinds and of the standard property texts; the
-- storable matters (PAR_STOREABLEMATTER: the weight lists stk_getwgtl / stk_getrktl /
-- stk_getwgtl_pck stop without it), the cost items as the accountable matters
-- (PAR_ACCOUNTABLEMATTER) and the products as the finished products (PAR_STK_MATTERGROUP_KESZTERMEK:
-- make_gplt) among the seeded matter groups; the groups made above. 0 (no row has id 0, the
-- parameter screen sets them) where the jobs run with none: the bank and production person
-- groups, the quarantine and serving store groups (read in SQL), and the matter properties of
-- the decanting sheet and of the store move print, which an installation defines (the jobs stop
-- without a value and run with 0, as with PAR_STK_MATTERPROP_SZALLKAT).
INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV)
SELECT (SELECT COALESCE(MAX(ID), 0) FROM LAW_PAR_IDV) + ROW_NUMBER() OVER (ORDER BY L.ID), L.ID,
       COALESCE(CASE L.TN WHEN 'ALL_DIC' THEN (SELECT MIN(D.ID) FROM ALL_DIC D WHERE D.IDC = V.IDC)
                          WHEN 'STK_MGR' THEN (SELECT MIN(G.ID) FROM STK_MGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE R.IDC = V.IDC)
                          WHEN 'STK_PGR' THEN (SELECT MIN(G.ID) FROM STK_PGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE R.IDC = V.IDC)
                          WHEN 'STO_SGR' THEN (SELECT MIN(G.ID) FROM STO_SGR G JOIN ALL_REG R ON R.ID = G.ID_REG WHERE R.IDC = V.IDC) END, 0),
       now(), NULL, 1
FROM (VALUES
  ('PAR_PARTNERFIZMOD', 'fizmod'), ('PAR_SHARE_GROUND', 'sh_ground'), ('PAR_SHARE_UPLOAD', 'sh_docupload'),
  ('PAR_LAB_MUBIZ_PROPTXTVALUE', 'standardvalues'), ('PAR_STOREABLEMATTER', 'store_mattergroup'),
  ('PAR_ACCOUNTABLEMATTER', 'cost_mattergroup'), ('PAR_STK_MATTERGROUP_KESZTERMEK', 'product_mattergroup'),
  ('PAR_STK_MATTERGROUP_IBCHORDO', 'ibc_mattergroup'), ('PAR_PARTNER_AGENT_GROUP', 'agent_partnergroup'),
  ('PAR_SHARE_STKPGR_MANAGERCOUNCIL', 'managercouncil_partnergroup'), ('PAR_PARTNER_BANK_GROUP', NULL),
  ('PAR_PARTNERGROUP_GYARTOSZEMELYEK', NULL), ('PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK', NULL),
  ('PAR_STOREGROUP_ALAPANYAGRAKTARAK', 'alapanyag_storegroup'), ('PAR_STOREGROUP_GYARTOTER', 'gyartoter_storegroup'),
  ('PAR_STOREGROUP_KESZTERMEKRAKTARAK', 'kesztermek_storegroup'), ('PAR_STOREGROUP_MARADEKANYAG', 'maradekanyag_storegroup'),
  ('PAR_STO_STOREGROUP_ATFEJTOS', 'atfejtos_storegroup'), ('PAR_PROJECT_STOREGROUP', 'project_storegroup'),
  ('PAR_NORMAL_STOREGROUP', 'normal_storegroup'), ('PAR_STOREGROUP_KARANTENS', NULL), ('PAR_STOREGROUP_KISZOLGALORAKTAR', NULL),
  ('PAR_STK_MATTERPROP_ATFEGYSEG', NULL), ('PAR_STK_MATTERPROP_ALAGUTKOD', NULL), ('PAR_STK_MATTERPROP_BARCASZAM', NULL),
  ('PAR_STK_MATTERPROP_MUSZAKIMEGNEV', NULL), ('PAR_STK_MATTERPROP_CSOMAGOLASICSOPORT', NULL),
  ('PAR_STK_MATTERPROP_UNSZAM', NULL), ('PAR_STK_MATTERPROP_VESZELYJEL', NULL), ('PAR_STK_MATTERPROP_KUPAKTIPUS', NULL),
  ('PAR_STK_MATTERPROP_24LKANNASZIN', NULL), ('PAR_STK_MATTERPROP_HOMOGENIZACIO', NULL),
  ('PAR_STK_MATTERPROP_5KGKANNATIPUS', NULL), ('PAR_STK_MATTERPROP_SZIVATTYU', NULL),
  ('PAR_STK_MATTERPROP_VEDOFELSZERELES', NULL), ('PAR_STK_MATTERPROP_KEMIAITIPUS', NULL)
) AS V (IDC_N, IDC)
JOIN LAW_PAR L ON L.IDC_N = V.IDC_N AND L.IV = 1
WHERE NOT EXISTS (SELECT 1 FROM LAW_PAR_V W WHERE W.ID_PAR = L.ID)
  AND NOT EXISTS (SELECT 1 FROM LAW_PAR_IDV W WHERE W.ID_PAR = L.ID);

SELECT setval('S_LAW_PAR', GREATEST((SELECT MAX(ID) FROM LAW_PAR), (SELECT last_value FROM S_LAW_PAR)));
SELECT setval('S_LAW_PAR_V', GREATEST((SELECT MAX(ID) FROM LAW_PAR_V), (SELECT last_value FROM S_LAW_PAR_V)));
SELECT setval('S_LAW_PAR_IDV', GREATEST((SELECT MAX(ID) FROM LAW_PAR_IDV), (SELECT last_value FROM S_LAW_PAR_IDV)));
