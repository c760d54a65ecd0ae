-- Views of part A: partners, matters, addresses, property names and values, the fixed matter
-- groups, parameters and users. Over the tables of 01_users_dict.sql and 02_partners_matters.sql.
-- Partners, matters, addresses and property values keep their history (a change writes a new
-- row and sets IV=0 on the old one); the *_LST / *_LA views that the code filters with IV
-- itself show every version, the others only the valid one (IV=1).

-- V_STK_PARTNER_LST: the valid version of every partner and person (all columns of STK_P).
CREATE VIEW V_STK_PARTNER_LST AS
SELECT P.*
FROM STK_P P
WHERE P.IV = 1;

-- V_STK_MATTER_LST: the valid version of every matter (all columns of STK_M).
CREATE VIEW V_STK_MATTER_LST AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1;

-- V_STK_ADDR: the valid addresses of the partners with their text in one line: NAME is name,
-- zip code, city and street, each followed by a space (the order texts compare it with this
-- very expression over STK_P_AD), M county, O country; TY the kinds of the address.
CREATE VIEW V_STK_ADDR AS
SELECT A.ID, A.ID_P, A.SID_E, A.SID_AD, A.TY,
       CASE WHEN COALESCE(A.N, '') = '' THEN '' ELSE A.N || ' ' END
       || CASE WHEN COALESCE(A.Z, '') = '' THEN '' ELSE A.Z || ' ' END
       || COALESCE(A.V, '') || ' ' || COALESCE(A.U, '') || ' ' AS NAME,
       A.M, A.O, A.IV
FROM STK_P_AD A
WHERE A.IV = 1;

-- V_STK_ADDR_LA: as V_STK_ADDR over every version of the addresses (also those of deleted
-- partner versions, ID_P the partner version the address belongs to).
CREATE VIEW V_STK_ADDR_LA AS
SELECT A.ID, A.ID_P, A.SID_E, A.SID_AD, A.TY,
       CASE WHEN COALESCE(A.N, '') = '' THEN '' ELSE A.N || ' ' END
       || CASE WHEN COALESCE(A.Z, '') = '' THEN '' ELSE A.Z || ' ' END
       || COALESCE(A.V, '') || ' ' || COALESCE(A.U, '') || ' ' AS NAME,
       A.M, A.O, A.IV
FROM STK_P_AD A;

-- V_STK_ADDRESS: every version of the addresses with NAME (name, zip, city, street). Documents
-- keep the address version they were made with (joined by ID, e.g. UMA_SLBF.KP_A_ID); store
-- moves and others keep the lasting key (joined by SID_AD), so SID_AD is given on the valid
-- version only and such a join finds exactly one row.
CREATE VIEW V_STK_ADDRESS AS
SELECT A.ID, A.ID_P, A.SID_E,
       CASE WHEN A.IV = 1 THEN A.SID_AD END AS SID_AD,
       A.TY,
       CASE WHEN COALESCE(A.N, '') = '' THEN '' ELSE A.N || ' ' END
       || CASE WHEN COALESCE(A.Z, '') = '' THEN '' ELSE A.Z || ' ' END
       || COALESCE(A.V, '') || ' ' || COALESCE(A.U, '') AS NAME,
       A.Z, A.V, A.U, A.M, A.O, A.S, A.IV
FROM STK_P_AD A;

-- V_STK_ADDRESS_LST: every version of the addresses (the callers select the valid one with
-- IV=1) with all parts and NAME as in V_STK_ADDRESS.
CREATE VIEW V_STK_ADDRESS_LST AS
SELECT A.ID, A.ID_P, A.SID_E, A.SID_AD, A.ID_O, A.TY,
       CASE WHEN COALESCE(A.N, '') = '' THEN '' ELSE A.N || ' ' END
       || CASE WHEN COALESCE(A.Z, '') = '' THEN '' ELSE A.Z || ' ' END
       || COALESCE(A.V, '') || ' ' || COALESCE(A.U, '') AS NAME,
       A.N, A.Z, A.V, A.U, A.M, A.O, A.S, A.CMT,
       A.ED, A.MD, A.XD, A.ID_U, A.ID_UM, A.ID_UD, A.IV
FROM STK_P_AD A;

-- V_STK_ADDR_SHORT: the valid addresses in short form, NAME = zip code, city, street.
CREATE VIEW V_STK_ADDR_SHORT AS
SELECT A.ID, A.ID_P, A.SID_E, A.SID_AD, A.TY,
       CASE WHEN COALESCE(A.Z, '') = '' THEN '' ELSE A.Z || ' ' END
       || COALESCE(A.V, '') || ', ' || COALESCE(A.U, '') AS NAME,
       A.IV
FROM STK_P_AD A
WHERE A.IV = 1;

-- V_STK_PATTRN: names of the partner properties: the elements (ALL_REG) of the dictionary
-- category 'name_of_pgroupattr', where a new property gets its name; STK_PGR_A.ID_REG points
-- here, IDC is the code of the property, one text column per language.
CREATE VIEW V_STK_PATTRN AS
SELECT R.*
FROM ALL_REG R
JOIN ALL_DIC D ON D.ID = R.ID_DIC AND D.IDC = 'name_of_pgroupattr';

-- V_MATTRN: names of the matter properties, the elements of the category 'names_of_matterattr'
-- (STK_MGR_A.ID_REG).
CREATE VIEW V_MATTRN AS
SELECT R.*
FROM ALL_REG R
JOIN ALL_DIC D ON D.ID = R.ID_DIC AND D.IDC = 'names_of_matterattr';

-- V_STK_PATTRV: the valid values of the partner properties, text values (STK_PGR_AV) and
-- dictionary values (STK_PGR_A_IDV) together. IDVAL is the dictionary element (ALL_REG.ID) of
-- a dictionary value, VAL the text, for a dictionary value its id as text (the callers use it
-- as an ALL_REG id); ID_AD the address a property of an address belongs to.
CREATE VIEW V_STK_PATTRV AS
SELECT V.ID, V.ID_A, V.SID_E, V.ID_E, V.ID_AD, V.ID_O, V.VAL, CAST(NULL AS bigint) AS IDVAL,
       V.CMT, V.ED, V.MD, V.XD, V.ID_U, V.ID_UM, V.ID_UD, V.IV
FROM STK_PGR_AV V
WHERE V.IV = 1
UNION ALL
SELECT I.ID, I.ID_A, I.SID_E, I.ID_E, I.ID_AD, I.ID_O, CAST(I.IDVAL AS varchar) AS VAL, I.IDVAL,
       I.CMT, I.ED, I.MD, I.XD, I.ID_U, I.ID_UM, I.ID_UD, I.IV
FROM STK_PGR_A_IDV I
WHERE I.IV = 1;

-- V_STK_MATTRV: the valid values of the matter properties, as V_STK_PATTRV (STK_MGR_AV and
-- STK_MGR_A_IDV).
CREATE VIEW V_STK_MATTRV AS
SELECT V.ID, V.ID_A, V.SID_E, V.ID_E, V.ID_O, V.VAL, CAST(NULL AS bigint) AS IDVAL,
       V.CMT, V.ED, V.MD, V.XD, V.ID_U, V.ID_UM, V.ID_UD, V.IV
FROM STK_MGR_AV V
WHERE V.IV = 1
UNION ALL
SELECT I.ID, I.ID_A, I.SID_E, I.ID_E, I.ID_O, CAST(I.IDVAL AS varchar) AS VAL, I.IDVAL,
       I.CMT, I.ED, I.MD, I.XD, I.ID_U, I.ID_UM, I.ID_UD, I.IV
FROM STK_MGR_A_IDV I
WHERE I.IV = 1;

-- V_STK_MATTRV_LST: the valid values of the matter properties for lists: a dictionary value
-- is shown by the text of its element (HUN, the base language of the dictionaries).
CREATE VIEW V_STK_MATTRV_LST AS
SELECT V.ID, V.ID_A, V.SID_E, V.ID_E, V.VAL, CAST(NULL AS bigint) AS IDVAL,
       V.CMT, V.MD, V.IV
FROM STK_MGR_AV V
WHERE V.IV = 1
UNION ALL
SELECT I.ID, I.ID_A, I.SID_E, I.ID_E, COALESCE(R.HUN, CAST(I.IDVAL AS varchar)) AS VAL, I.IDVAL,
       I.CMT, I.MD, I.IV
FROM STK_MGR_A_IDV I
LEFT JOIN ALL_REG R ON R.ID = I.IDVAL
WHERE I.IV = 1;

-- Matters of the fixed matter groups. A fixed group is an STK_MGR whose name (ALL_REG) has the
-- code the program links new matters by (bl_stk_services new_stk_matter).
-- V_MGR_GGY: valid matters of the returnable packings group ('gongy_mattergroup').
CREATE VIEW V_MGR_GGY AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1
  AND M.SID IN (SELECT I.SID_E FROM STK_MGR_I I
                JOIN STK_MGR G ON G.ID = I.ID_G AND G.IV = 1
                JOIN ALL_REG R ON R.ID = G.ID_REG AND R.IDC = 'gongy_mattergroup'
                WHERE I.IV = 1);

-- V_MGR_KSZ: valid matters of the packing materials group ('kiszerelo_mattergroup').
CREATE VIEW V_MGR_KSZ AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1
  AND M.SID IN (SELECT I.SID_E FROM STK_MGR_I I
                JOIN STK_MGR G ON G.ID = I.ID_G AND G.IV = 1
                JOIN ALL_REG R ON R.ID = G.ID_REG AND R.IDC = 'kiszerelo_mattergroup'
                WHERE I.IV = 1);

-- V_STK_MGR_RECIPE: matters a recipe (LAB_R) can be made for: the products
-- ('product_mattergroup').
CREATE VIEW V_STK_MGR_RECIPE AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1
  AND M.SID IN (SELECT I.SID_E FROM STK_MGR_I I
                JOIN STK_MGR G ON G.ID = I.ID_G AND G.IV = 1
                JOIN ALL_REG R ON R.ID = G.ID_REG AND R.IDC = 'product_mattergroup'
                WHERE I.IV = 1);

-- V_STK_MGR_HSZ: matters a house standard (LAB_HSZ, with the warranty months of the made
-- product) can be given for: the products ('product_mattergroup').
CREATE VIEW V_STK_MGR_HSZ AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1
  AND M.SID IN (SELECT I.SID_E FROM STK_MGR_I I
                JOIN STK_MGR G ON G.ID = I.ID_G AND G.IV = 1
                JOIN ALL_REG R ON R.ID = G.ID_REG AND R.IDC = 'product_mattergroup'
                WHERE I.IV = 1);

-- V_STK_MGR_RECIPECOMP: matters that can be components of a recipe (LAB_RI.SID_MC): the raw
-- materials ('alapa_mattergroup'), as the manufacturing takes them.
CREATE VIEW V_STK_MGR_RECIPECOMP AS
SELECT M.*
FROM STK_M M
WHERE M.IV = 1
  AND M.SID IN (SELECT I.SID_E FROM STK_MGR_I I
                JOIN STK_MGR G ON G.ID = I.ID_G AND G.IV = 1
                JOIN ALL_REG R ON R.ID = G.ID_REG AND R.IDC = 'alapa_mattergroup'
                WHERE I.IV = 1);

-- V_PARS: the valid values of the program parameters as ids: IDC_PAR the parameter code
-- (LAW_PAR.IDC_N), IDVAL the id value (LAW_PAR_IDV.ID_PARV, or a text value LAW_PAR_V.VAL that
-- is a whole number), e.g. the matter property PAR_MATTER_FLATERATE_PROP stands for.
CREATE VIEW V_PARS AS
SELECT P.ID AS ID_PAR, P.IDC_N AS IDC_PAR, P.TY, P.TN, P.CN, V.ID_PARV AS IDVAL
FROM LAW_PAR P
JOIN LAW_PAR_IDV V ON V.ID_PAR = P.ID AND V.IV = 1
WHERE P.IV = 1
UNION ALL
SELECT P.ID AS ID_PAR, P.IDC_N AS IDC_PAR, P.TY, P.TN, P.CN, CAST(TRIM(V.VAL) AS bigint) AS IDVAL
FROM LAW_PAR P
JOIN LAW_PAR_V V ON V.ID_PAR = P.ID AND V.IV = 1
WHERE P.IV = 1 AND TRIM(V.VAL) ~ '^-?[0-9]{1,18}$';

-- V_U: the valid users without their passwords: N login name, FN full name, ID_P the person
-- (STK_P.SID), IFORB 0 allowed / 1 forbidden / 2 hidden.
CREATE VIEW V_U AS
SELECT U.ID, U.ID_P, U.N, U.FN, U.IFORB, U.CMT, U.ED, U.MD, U.XD, U.IV
FROM LAW_U U
WHERE U.IV = 1;
