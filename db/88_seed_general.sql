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
