-- Seed rows of part A: what the login, the menu, the statistics of the calls and the
-- dictionaries need to start. IDs are given here; at the end every generator S_* of a seeded
-- table is moved past the seeded IDs, so the program's GEN_ID inserts go on from there.
-- LAW_S (substitutions) stays empty: doLogin refuses a user who stands in for somebody
-- (a valid LAW_S row with ID_U_WM = the user).

-- Languages. CN names the text column of the language (ALL_LN.HUN, ...), NI is what the client
-- logs in with (langicon), TF/DF the PostgreSQL to_char/to_timestamp patterns of date+time and
-- date (as DateTimeUtility writes the system date of the language), JDF the Java date pattern,
-- DD the date delimiter, IDCN the code of the language's name ('lang_' + NI), L_ISO3166 /
-- C_ISO639 the language and the country of the Java Locale made from them.
INSERT INTO ALL_L (ID, NL, NI, CN, TF, DF, JDF, DD, IDCN, L_ISO3166, C_ISO639, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 'Magyar', 'hun', 'HUN', 'YYYY.MM.DD HH24:MI:SS', 'YYYY.MM.DD', 'yyyy.MM.dd', '.', 'lang_hun', 'hu', 'HU', '', now(), now(), NULL, 1, 1, NULL, 1),
(2, 'English', 'eng', 'ENG', 'DD/MM/YYYY HH24:MI:SS', 'DD/MM/YYYY', 'dd/MM/yyyy', '/', 'lang_eng', 'en', 'GB', '', now(), now(), NULL, 1, 1, NULL, 1);

-- Texts of the user interface. MODUL 'LOGIN' is what langinfo sends before the login: the labels
-- of the login form's two inputs and the messages the login, logout and the session check
-- answer. Then the names of the modules, of the seeded menu items and of the seeded parameters,
-- and the row titles of a partner's details in the partner list (stk_partner_list level 122 reads
-- every stkpartner_frm_* text; the address titles come from 83_seed_texts.sql).
INSERT INTO ALL_LN (ID, NAME, MODUL, HUN, ENG, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 'loginfrm_usr_input', 'LOGIN', 'Felhasználónév', 'User name', '', now(), now(), NULL, 1, 1, NULL, 1),
(2, 'loginfrm_pwd_input', 'LOGIN', 'Jelszó', 'Password', '', now(), now(), NULL, 1, 1, NULL, 1),
(3, 'no_loginname', 'LOGIN', 'Nincs ilyen felhasználó', 'Unknown user name', '', now(), now(), NULL, 1, 1, NULL, 1),
(4, 'wrong_pwd', 'LOGIN', 'Hibás jelszó', 'Wrong password', '', now(), now(), NULL, 1, 1, NULL, 1),
(5, 'msg_loginservlet_error', 'LOGIN', 'Hiba a bejelentkezéskor', 'Error at login', '', now(), now(), NULL, 1, 1, NULL, 1),
(6, 'msg_loginfailed_user_insubs', 'LOGIN', 'A felhasználót most más helyettesíti, nem léphet be', 'The user is substituted by somebody else now and cannot log in', '', now(), now(), NULL, 1, 1, NULL, 1),
(7, 'alreadyyet_error', 'LOGIN', 'Ez a felhasználó már be van jelentkezve', 'This user is logged in already', '', now(), now(), NULL, 1, 1, NULL, 1),
(8, 'empty_sid_error', 'LOGIN', 'Hiányzik a munkamenet azonosítója', 'The session id is missing', '', now(), now(), NULL, 1, 1, NULL, 1),
(9, 'no_sid_error', 'LOGIN', 'A munkamenet lejárt, jelentkezzen be újra', 'The session has ended, please log in again', '', now(), now(), NULL, 1, 1, NULL, 1),
(10, 'not_finishes_last_query', 'LOGIN', 'Az előző kérés még fut', 'The previous request is still running', '', now(), now(), NULL, 1, 1, NULL, 1),
(11, 'forbidden', 'LOGIN', 'A felhasználó le van tiltva', 'The user is forbidden', '', now(), now(), NULL, 1, 1, NULL, 1),
(12, 'no_such_function', 'LOGIN', 'Nincs ilyen funkció', 'No such function', '', now(), now(), NULL, 1, 1, NULL, 1),
(13, 'LAW', 'MODULE', 'Jogosultságok, beállítások', 'Rights and settings', '', now(), now(), NULL, 1, 1, NULL, 1),
(14, 'STK', 'MODULE', 'Törzsadatok', 'Master data', '', now(), now(), NULL, 1, 1, NULL, 1),
(15, 'menu_law', 'MENU', 'Rendszer', 'System', '', now(), now(), NULL, 1, 1, NULL, 1),
(16, 'menu_dikefnlist', 'MENU', 'Díjköteles funkciók', 'Billable functions', '', now(), now(), NULL, 1, 1, NULL, 1),
(17, 'menu_stk', 'MENU', 'Törzsadatok', 'Master data', '', now(), now(), NULL, 1, 1, NULL, 1),
(18, 'menu_partnerhtml_list', 'MENU', 'Partnerlista', 'List of partners', '', now(), now(), NULL, 1, 1, NULL, 1),
(19, 'PAR_DIKEFN_EXCHANGERATE', 'LAW', 'Díjszámítás árfolyama', 'Exchange rate of the function billing', '', now(), now(), NULL, 1, 1, NULL, 1),
(20, 'PAR_DIKEFN_BILLCUR', 'LAW', 'Díjszámítás pénzneme', 'Currency of the function billing', '', now(), now(), NULL, 1, 1, NULL, 1),
(21, 'PAR_DIKEFN_MINEURPRICE', 'LAW', 'Funkcióhívás legkisebb díja', 'Least price of a function call', '', now(), now(), NULL, 1, 1, NULL, 1),
(22, 'PAR_IS_ADDRESS_GENERATED', 'LAW', 'A címek tartós azonosítói elkészültek (1)', 'The lasting keys of the addresses are made (1)', '', now(), now(), NULL, 1, 1, NULL, 1),
(23, 'stkpartner_frm_conperson', 'STK', 'Kapcsolattartó', 'Contact person', '', now(), now(), NULL, 1, 1, NULL, 1),
(24, 'stkpartner_frm_pgroup_hdr', 'STK', 'Partnercsoport', 'Partner group', '', now(), now(), NULL, 1, 1, NULL, 1);

-- The own firm: the partner with SID 1 (its name is the firmname the login answers; the
-- partner lists leave SID 1 out). Its person 2 is the administrator's.
INSERT INTO STK_P (ID, SID, N, SN, CD, FID, IC, PS, SID_P, ID_PAD, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 1, 'Saját cég', 'saját cég', NULL, NULL, 'partner', 0, NULL, NULL, 'the own firm, to be renamed', now(), now(), NULL, 1, 1, NULL, 1),
(2, 2, 'Rendszergazda', 'rendszergazda', NULL, NULL, 'user', 1, 1, NULL, '', now(), now(), NULL, 1, 1, NULL, 1);

-- The administrator: login 'admin', password 'admin' (doLogin compares the password as stored),
-- person STK_P.SID 2. User 1 is left out of the stock refresh at login.
INSERT INTO LAW_U (ID, ID_P, N, P, FN, IFORB, CMT, ED, MD, XD, IV) VALUES
(1, 2, 'admin', 'admin', 'Rendszergazda', 0, '', now(), now(), NULL, 1);

-- Modules (moduleinfo joins IDC to ALL_LN.NAME; IP 1 public).
INSERT INTO LAW_MOD (ID, IDC, PIC, IP, CMT, IV) VALUES
(1, 'LAW', 'law', 1, '', 1),
(2, 'STK', 'stk', 1, '', 1);

-- Menu: one submenu (MENUTYPE 1, level 0) per module with one function (MENUTYPE 0) under it.
INSERT INTO LAW_M (ID, IDMENU, IDPARENTMENU, IDNAME, IDMODULE, MENUORDER, MENUTYPE, L, ACK, ACM, ICON, IP, CMT, ED, MD, XD, IV) VALUES
(1, 'law', '0', 'menu_law', 'LAW', 1, 1, 0, NULL, NULL, '', 1, '', now(), now(), NULL, 1),
(2, 'law_dikefnlist', 'law', 'menu_dikefnlist', 'LAW', 1, 0, 1, NULL, NULL, '', 1, '', now(), now(), NULL, 1),
(3, 'stk', '0', 'menu_stk', 'STK', 2, 1, 0, NULL, NULL, '', 1, '', now(), now(), NULL, 1),
(4, 'stk_partnerhtml_list', 'stk', 'menu_partnerhtml_list', 'STK', 1, 0, 1, NULL, NULL, '', 1, '', now(), now(), NULL, 1);

-- The administrators' role with the seeded functions, given to the administrator.
INSERT INTO LAW_R (ID, N, CMT, IP, ED, XD, IV) VALUES
(1, 'Rendszergazda', 'administrators', 1, now(), NULL, 1);
INSERT INTO LAW_RI (ID, ID_R, ID_M, ED, XD, IV) VALUES
(1, 1, 2, now(), NULL, 1),
(2, 1, 4, now(), NULL, 1);
INSERT INTO LAW_UR (ID, ID_R, ID_U, ED, XD, IV) VALUES
(1, 1, 1, now(), NULL, 1);
-- The role every new user gets (law_newuser gives each role with IP 20 to the new user under one
-- new LAW_UR id and fails when there is none, so there is exactly one); no functions of its own.
INSERT INTO LAW_R (ID, N, CMT, IP, ED, XD, IV) VALUES
(2, 'Felhasználók', 'every user', 20, now(), NULL, 1);

-- Icons of the users' states (LAW_U.IFORB 0 allowed, 1 forbidden): the user lists join them and
-- leave out a user whose state has no icon.
INSERT INTO ALL_IC (CC, CV, NI) VALUES
('IFORB', 0, 'user'),
('IFORB', 1, 'userforbidden');

-- Parameters read on every call or at the menu (TY '0' = text value in LAW_PAR_V):
-- the price of a call in the statistics STA_STAT2 (CommServlet after every request) is the
-- function's DIKE_FN.PR or the least price, with the exchange rate and the billing currency;
-- PAR_IS_ADDRESS_GENERATED 1 = the lasting keys of the addresses (STK_P_AD.SID_AD) are made,
-- so getmenu does not make them again.
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV) VALUES
(1, 'PAR_DIKEFN_EXCHANGERATE', '0', NULL, NULL, 1, 1, '', now(), NULL, 1),
(2, 'PAR_DIKEFN_BILLCUR', '0', NULL, NULL, 2, 1, '', now(), NULL, 1),
(3, 'PAR_DIKEFN_MINEURPRICE', '0', NULL, NULL, 3, 1, '', now(), NULL, 1),
(4, 'PAR_IS_ADDRESS_GENERATED', '0', NULL, NULL, 4, 0, '', now(), NULL, 1);
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV) VALUES
(1, 1, '1', now(), NULL, 1),
(2, 2, 'EUR', now(), NULL, 1),
(3, 3, '0', now(), NULL, 1),
(4, 4, '1', now(), NULL, 1);

-- Dictionary categories the code looks up by their code (ALL_DIC.IDC): names of the groups and
-- properties of partners and matters (new groups and properties get their name there), units,
-- tax rates, customs tariff numbers, environment fee classes, currencies, matter qualities,
-- payment methods, kinds of currencies and rates, store group names and the states of stores, orders and price
-- lists. The IDs are those the code also uses as numbers (ID_DIC=13 units, 25 qualities, 7
-- currencies, 22 store states, 47 order states, 49 price list states, and in the invoice loaders
-- 5 payment methods, 15 tariff numbers, 16 tax rates); the others from 101.
INSERT INTO ALL_DIC (ID, IDC, HUN, ENG, TN, CN, IP, IA, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(5, 'fizmod', 'Fizetési módok', 'Payment methods', NULL, NULL, 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(7, 'penznemkod', 'Pénznemek', 'Currencies', NULL, NULL, 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(13, 'mennyisegi_egys', 'Mennyiségi egységek', 'Units', 'STK_M', 'ME', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(22, 'storestatus', 'Raktári mozgások állapotai', 'States of store moves', 'STO_MH', 'IR', 1, 0, '', now(), now(), NULL, 1, 1, NULL, 1),
(25, 'matterquality', 'Minőségek', 'Qualities', NULL, NULL, 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(47, 'ordstatus', 'Rendelések állapotai', 'States of orders', NULL, NULL, 1, 0, '', now(), now(), NULL, 1, 1, NULL, 1),
(49, 'listpricestatus', 'Árlisták állapotai', 'States of price lists', 'PRC_LPH', 'IR', 1, 0, '', now(), now(), NULL, 1, 1, NULL, 1),
(101, 'names_of_mattergroup', 'Anyagcsoportok', 'Matter groups', 'STK_MGR', 'ID_REG', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(102, 'names_of_matterattr', 'Anyagtulajdonságok', 'Matter properties', 'STK_MGR_A', 'ID_REG', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(103, 'name_of_partnergroup', 'Partnercsoportok', 'Partner groups', 'STK_PGR', 'ID_REG', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(104, 'name_of_pgroupattr', 'Partnertulajdonságok', 'Partner properties', 'STK_PGR_A', 'ID_REG', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(16, 'tax', 'Adókulcsok', 'Tax rates', 'STK_M', 'TAX', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(15, 'vtsz', 'Vámtarifaszámok', 'Customs tariff numbers', 'STK_M', 'VTSZ', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(107, 'kornyezetv', 'Környezetvédelmi termékdíj osztályok', 'Environment fee classes', 'STK_M', 'ENV', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(108, 'currencytype', 'Pénznemek fajtái', 'Kinds of currencies', 'STK_D', 'TY_D', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(109, 'curratetype', 'Árfolyamok fajtái', 'Kinds of exchange rates', 'STK_D', 'TY_R', 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1),
(110, 'storegroupname', 'Raktárcsoportok', 'Store groups', NULL, NULL, 1, 1, '', now(), now(), NULL, 1, 1, NULL, 1);

-- The fixed matter groups a new matter is linked to by its kind (bl_stk_services
-- new_stk_matter, by the code of the group's name): raw materials, storable matters, products,
-- packing materials, returnable packings, packing materials and returnable packings together,
-- goods, cost items (not storable).
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(101, 101, 'alapa_mattergroup', 'Alapanyagok', 'Raw materials', 1, 1, now(), now(), NULL, 1, 1, NULL, 1),
(102, 101, 'store_mattergroup', 'Raktározható anyagok', 'Storable matters', 2, 1, now(), now(), NULL, 1, 1, NULL, 1),
(103, 101, 'product_mattergroup', 'Termékek', 'Products', 3, 1, now(), now(), NULL, 1, 1, NULL, 1),
(104, 101, 'kiszerelo_mattergroup', 'Kiszerelőanyagok', 'Packing materials', 4, 1, now(), now(), NULL, 1, 1, NULL, 1),
(105, 101, 'gongy_mattergroup', 'Göngyölegek', 'Returnable packings', 5, 1, now(), now(), NULL, 1, 1, NULL, 1),
(106, 101, 'kiszgongy_mattergroup', 'Kiszerelőanyagok és göngyölegek', 'Packing materials and returnable packings', 6, 1, now(), now(), NULL, 1, 1, NULL, 1),
(107, 101, 'ware_mattergroup', 'Áruk', 'Goods', 7, 1, now(), now(), NULL, 1, 1, NULL, 1),
(108, 101, 'cost_mattergroup', 'Költségek', 'Cost items', 8, 1, now(), now(), NULL, 1, 1, NULL, 1);
INSERT INTO STK_MGR (ID, ID_REG, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 101, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(2, 102, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(3, 103, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(4, 104, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(5, 105, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(6, 106, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(7, 107, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(8, 108, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1);

-- Partner master data the partner jobs read by parameter: the default partner group (IP 2:
-- new_stk_partner puts every new partner in the groups with IP 2) with the properties whose ids
-- the code takes as defaults (tax number 1, phone 3, e-mail 4, trade register number 7, fax 31;
-- phone and fax may belong to an address, IAD 1) and the positions of a firm's own people and of
-- a partner's contact persons; the billing data group (no properties of its own yet); and the
-- group of the persons who may be users (PAR_LAW_UPERSON below: the person list of a new user
-- reads its members); the groups of the own firm's people and of the partners' contact persons. Their names are elements of 'name_of_partnergroup' / 'name_of_pgroupattr'.
INSERT INTO ALL_REG (ID, ID_DIC, IDC, HUN, ENG, O, IP, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(109, 103, 'default_partnergroup', 'Alapadatok', 'Base data', 1, 1, now(), now(), NULL, 1, 1, NULL, 1),
(110, 103, 'bill_partnergroup', 'Számlázási adatok', 'Billing data', 2, 1, now(), now(), NULL, 1, 1, NULL, 1),
(111, 104, 'stk_taxnumber', 'Adószám', 'Tax number', 1, 1, now(), now(), NULL, 1, 1, NULL, 1),
(112, 104, 'stk_phone', 'Telefon', 'Phone', 3, 1, now(), now(), NULL, 1, 1, NULL, 1),
(113, 104, 'stk_email', 'E-mail', 'E-mail', 4, 1, now(), now(), NULL, 1, 1, NULL, 1),
(114, 104, 'stk_traderegister', 'Cégjegyzékszám', 'Trade register number', 7, 1, now(), now(), NULL, 1, 1, NULL, 1),
(115, 104, 'stk_fax', 'Fax', 'Fax', 31, 1, now(), now(), NULL, 1, 1, NULL, 1),
(116, 104, 'stk_firmperson_beosztas', 'Beosztás', 'Position', 8, 1, now(), now(), NULL, 1, 1, NULL, 1),
(117, 104, 'stk_partnerperson_beosztas', 'Kapcsolattartó beosztása', 'Position of the contact person', 9, 1, now(), now(), NULL, 1, 1, NULL, 1),
(118, 103, 'user_partnergroup', 'Felhasználók', 'Users', 3, 1, now(), now(), NULL, 1, 1, NULL, 1),
(119, 103, 'firmemployee_partnergroup', 'Munkatársak', 'Employees', 4, 1, now(), now(), NULL, 1, 1, NULL, 1),
(120, 103, 'partneremployee_partnergroup', 'Kapcsolattartók', 'Contact persons', 5, 1, now(), now(), NULL, 1, 1, NULL, 1);
INSERT INTO STK_PGR (ID, ID_REG, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 109, 2, 'groupfolder', 'every partner', now(), now(), NULL, 1, 1, NULL, 1),
(3, 110, 1, 'groupfolder', '', now(), now(), NULL, 1, 1, NULL, 1),
(4, 118, 1, 'groupfolder', 'the persons who may be users', now(), now(), NULL, 1, 1, NULL, 1),
(5, 119, 1, 'groupfolder', 'the own firm''s people', now(), now(), NULL, 1, 1, NULL, 1),
(6, 120, 1, 'groupfolder', 'the contact persons of partners', now(), now(), NULL, 1, 1, NULL, 1);
INSERT INTO STK_PGR_A (ID, ID_G, ID_REG, TY, TN, V_FN, V_FN_P, IC, PRI, IAD, NN, IDN, IP, ICON, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(1, 1, 111, 0, NULL, NULL, NULL, 0, 1, 0, NULL, NULL, 1, 'prop', '', now(), now(), NULL, 1, 1, NULL, 1),
(3, 1, 112, 0, NULL, NULL, NULL, 0, 3, 1, NULL, NULL, 1, 'phone', '', now(), now(), NULL, 1, 1, NULL, 1),
(4, 1, 113, 0, NULL, NULL, NULL, 0, 4, 0, NULL, NULL, 1, 'email', '', now(), now(), NULL, 1, 1, NULL, 1),
(7, 1, 114, 0, NULL, NULL, NULL, 0, 7, 0, NULL, NULL, 1, 'prop', '', now(), now(), NULL, 1, 1, NULL, 1),
(31, 1, 115, 0, NULL, NULL, NULL, 0, 31, 1, NULL, NULL, 1, 'fax', '', now(), now(), NULL, 1, 1, NULL, 1),
(8, 1, 116, 0, NULL, NULL, NULL, 0, 8, 0, NULL, NULL, 1, 'prop', '', now(), now(), NULL, 1, 1, NULL, 1),
(9, 1, 117, 0, NULL, NULL, NULL, 0, 9, 0, NULL, NULL, 1, 'prop', '', now(), now(), NULL, 1, 1, NULL, 1);

-- Parameters of the partner data sheet (stkp_getpartnerfulldata stops without any of them) and
-- of the partner search (PAR_PARTNERSEARCH_PLUSPROP: the property shown beside the tax number):
-- id values (TY 1, LAW_PAR_IDV) of the groups and properties above. PAR_PARTNER_TAXPROP is
-- the property a new partner's tax number is written to; PAR_LAW_UPERSON the group whose persons
-- the user forms offer (a new user's person, the firm's persons); PAR_FIRM_EMPLOYEE_GROUP and
-- PAR_PARTNER_EMPLOYEE_GROUP the groups a new person of the own firm (SID 1) / of a partner is put
-- in (save_partner_conperson stops without them).
INSERT INTO LAW_PAR (ID, IDC_N, TY, TN, CN, PRI, IP, CMT, ED, XD, IV) VALUES
(5, 'PAR_PARTNER_DEFGROUP', '1', 'STK_PGR', 'ID', 5, 1, '', now(), NULL, 1),
(6, 'PAR_PARTNER_BILLGROUP', '1', 'STK_PGR', 'ID', 6, 1, '', now(), NULL, 1),
(7, 'PAR_PARTNER_TAXPROP', '1', 'STK_PGR_A', 'ID', 7, 1, '', now(), NULL, 1),
(8, 'PAR_PARTNER_PHONEPROP', '1', 'STK_PGR_A', 'ID', 8, 1, '', now(), NULL, 1),
(9, 'PAR_PARTNER_FAXPROP', '1', 'STK_PGR_A', 'ID', 9, 1, '', now(), NULL, 1),
(10, 'PAR_PARTNER_EMAILPROP', '1', 'STK_PGR_A', 'ID', 10, 1, '', now(), NULL, 1),
(11, 'PAR_PARTNER_TRADENUMBERPROP', '1', 'STK_PGR_A', 'ID', 11, 1, '', now(), NULL, 1),
(12, 'PAR_PARTNER_TITULUS_PROP', '1', 'STK_PGR_A', 'ID', 12, 1, '', now(), NULL, 1),
(13, 'PAR_PARTNERPERSON_TITULUS_PROP', '1', 'STK_PGR_A', 'ID', 13, 1, '', now(), NULL, 1),
(14, 'PAR_PARTNERSEARCH_PLUSPROP', '1', 'STK_PGR_A', 'ID', 14, 1, '', now(), NULL, 1),
(15, 'PAR_STK_TAXNUMBER_LENGTH', '0', NULL, NULL, 15, 1, '', now(), NULL, 1),
(16, 'PAR_LAW_UPERSON', '1', 'STK_PGR', 'ID', 16, 1, '', now(), NULL, 1),
(17, 'PAR_FIRM_EMPLOYEE_GROUP', '1', 'STK_PGR', 'ID', 17, 1, '', now(), NULL, 1),
(18, 'PAR_PARTNER_EMPLOYEE_GROUP', '1', 'STK_PGR', 'ID', 18, 1, '', now(), NULL, 1);
-- The length of the tax number's leading part that identifies the taxpayer: new_stk_partner
-- refuses a shorter tax number and one whose leading part another partner has already.
INSERT INTO LAW_PAR_V (ID, ID_PAR, VAL, ED, XD, IV) VALUES
(5, 15, '8', now(), NULL, 1);
INSERT INTO LAW_PAR_IDV (ID, ID_PAR, ID_PARV, ED, XD, IV) VALUES
(1, 5, 1, now(), NULL, 1),
(2, 6, 3, now(), NULL, 1),
(3, 7, 1, now(), NULL, 1),
(4, 8, 3, now(), NULL, 1),
(5, 9, 31, now(), NULL, 1),
(6, 10, 4, now(), NULL, 1),
(7, 11, 7, now(), NULL, 1),
(8, 12, 8, now(), NULL, 1),
(9, 13, 9, now(), NULL, 1),
(10, 14, 7, now(), NULL, 1),
(11, 16, 4, now(), NULL, 1),
(12, 17, 5, now(), NULL, 1),
(13, 18, 6, now(), NULL, 1);

-- Generators past the seeded IDs.
SELECT setval('S_ALL_LN', (SELECT MAX(ID) FROM ALL_LN));
SELECT setval('S_STK_P', (SELECT MAX(SID) FROM STK_P));
SELECT setval('S_LAW_U', (SELECT MAX(ID) FROM LAW_U));
SELECT setval('S_LAW_MOD', (SELECT MAX(ID) FROM LAW_MOD));
SELECT setval('S_LAW_M', (SELECT MAX(ID) FROM LAW_M));
SELECT setval('S_LAW_R', (SELECT MAX(ID) FROM LAW_R));
SELECT setval('S_LAW_RI', (SELECT MAX(ID) FROM LAW_RI));
SELECT setval('S_LAW_UR', (SELECT MAX(ID) FROM LAW_UR));
SELECT setval('S_LAW_PAR', (SELECT MAX(ID) FROM LAW_PAR));
SELECT setval('S_LAW_PAR_V', (SELECT MAX(ID) FROM LAW_PAR_V));
SELECT setval('S_LAW_PAR_IDV', (SELECT MAX(ID) FROM LAW_PAR_IDV));
SELECT setval('S_ALL_DIC', (SELECT MAX(ID) FROM ALL_DIC));
SELECT setval('S_ALL_REG', (SELECT MAX(ID) FROM ALL_REG));
SELECT setval('S_STK_MGR', (SELECT MAX(ID) FROM STK_MGR));
SELECT setval('S_STK_PGR', (SELECT MAX(ID) FROM STK_PGR));
SELECT setval('S_STK_PGR_A', (SELECT MAX(ID) FROM STK_PGR_A));
