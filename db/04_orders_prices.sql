-- Orders and prices: customer orders (ORD_OHC head, ORD_OIC items) and supplier orders
-- (ORD_OHS head, ORD_OIS items), the payment / delivery conditions of the partners (ORD_CND,
-- ORD2_CND) and of the single orders (ORD_CNDO, ORD2_CNDO), list prices (PRC_LPH heads, PRC_LP
-- items), partner price rules (PRC_RL sales, PRC_RL_D purchase) and product fee types / matters
-- (PRC_TDT, PRC_TDM); S_* generators.
-- The program picks the table pair by the direction of the order (bl_ord_services: 0 customer
-- -> ORD_OHC, ORD_OIC, ORD_CND, ORD_CNDO, PRC_RL; 1 supplier -> ORD_OHS, ORD_OIS, ORD2_CND,
-- ORD2_CNDO, PRC_RL_D) and writes the same SQL text into both ({headtablename},
-- {itemtablename}, {condtablename}, {ordcondtablename}, {table_name}), so each pair has the same
-- columns; the generators are S_{table} (GEN_ID / nextval in the SQL).
-- Common columns: ED created (for price rules: the day the rule is valid from), MD last
-- modified, XD deleted / valid until (timestamps); ID_U creator, ID_UM last modifier, ID_UD
-- deleter (LAW_U.ID); IV 1 = valid row, 0 = deleted; CMT note.
-- Order numbers (NR) come from the per year / code sequences S_ORD_OHC_<year>_<code> and
-- S_ORD_OHS_<year>_<code>, which the document number settings (uma_szg) create at run time.

-- Order heads. FID outer (customer's) order number; NR_Y year, NR_C code, NR number, NR_SC
-- sub number of a partial receipt (next = max+1), NR_D suffix: the full number is
-- NR_Y/NR_C/NR - NR_SC/NR_D. The partners (STK_P.SID and the version STK_P.ID) of the roles:
-- *_PO orderer, *_PC carrier address / receiver, *_PB payer (bill), *_PS supplier (seller);
-- for each role ID_A* the address (STK_P_AD.ID), ID_PH* the phone and ID_FX* the fax
-- (STK_PGR_AV.ID), ID_CP* the contact person (STK_P.ID), ID_CPOO a second contact of the
-- orderer; ID_AG the agent (STK_P.SID).
-- Dates: DOR ordered, DB delivery from, DE delivery until, DC carried, DR received.
-- ST status code as text ('0' being edited, '1' closed, '2' received, '3' deleted, '4' receipt
-- cancelled, '5' damaged, '6' final, '7' final by hand; ALL_REG of ALL_DIC 'ordstatus', ID 47).
-- S_NE, S_AF, S_BR the net, tax and gross sums of the items (bill currency); TY_LOC delivery
-- kind (0 inland, 1 EU, 2 outside EU); NPCMT internal (non public) note.
-- Currency: CB bill currency, CL local currency (names), CR / CU local currency per CU units of
-- the bill currency (local = bill * CR / CU), DCL the day of the rate, ID_UDCL the user who took
-- it, VALN_CUR / VALT_CUR / VALB_CUR the net / tax / gross sums in the other currency;
-- IDC_L language of the documents (ALL_L.IDCN).
-- C1-C5 integer flags, T1-T5 texts (T1 / T2 e-mail of the supplier / orderer, T3 opening
-- hours), N1-N5 numbers: spare values.
CREATE SEQUENCE S_ORD_OHC;
CREATE TABLE ORD_OHC (
  ID bigint PRIMARY KEY,
  FID varchar,
  NR_Y integer,
  NR_C varchar,
  NR varchar,
  NR_SC integer,
  NR_D varchar,
  SID_PO bigint, ID_PO bigint, ID_AO bigint, ID_PHO bigint, ID_FXO bigint, ID_CPO bigint,
  ID_CPOO bigint,
  SID_PC bigint, ID_PC bigint, ID_AC bigint, ID_PHC bigint, ID_FXC bigint, ID_CPC bigint,
  SID_PB bigint, ID_PB bigint, ID_AB bigint, ID_PHB bigint, ID_FXB bigint, ID_CPB bigint,
  SID_PS bigint, ID_PS bigint, ID_AS bigint, ID_PHS bigint, ID_FXS bigint, ID_CPS bigint,
  ID_AG bigint,
  DOR timestamp,
  DB timestamp,
  DE timestamp,
  DC timestamp,
  DR timestamp,
  ST varchar,
  S_NE numeric, S_AF numeric, S_BR numeric,
  TY_LOC integer DEFAULT 0,
  NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric,
  CB varchar,
  CL varchar,
  CR numeric,
  CU numeric,
  DCL timestamp,
  ID_UDCL bigint,
  IDC_L varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_OHC_SID_PO ON ORD_OHC (SID_PO);
CREATE INDEX ORD_OHC_NR ON ORD_OHC (NR);
CREATE INDEX ORD_OHC_DOR ON ORD_OHC (DOR);

-- supplier order heads: the same columns as ORD_OHC (here *_PS is the supplier the goods are
-- ordered from, *_PO our firm as orderer)
CREATE SEQUENCE S_ORD_OHS;
CREATE TABLE ORD_OHS (
  ID bigint PRIMARY KEY,
  FID varchar,
  NR_Y integer,
  NR_C varchar,
  NR varchar,
  NR_SC integer,
  NR_D varchar,
  SID_PO bigint, ID_PO bigint, ID_AO bigint, ID_PHO bigint, ID_FXO bigint, ID_CPO bigint,
  ID_CPOO bigint,
  SID_PC bigint, ID_PC bigint, ID_AC bigint, ID_PHC bigint, ID_FXC bigint, ID_CPC bigint,
  SID_PB bigint, ID_PB bigint, ID_AB bigint, ID_PHB bigint, ID_FXB bigint, ID_CPB bigint,
  SID_PS bigint, ID_PS bigint, ID_AS bigint, ID_PHS bigint, ID_FXS bigint, ID_CPS bigint,
  ID_AG bigint,
  DOR timestamp,
  DB timestamp,
  DE timestamp,
  DC timestamp,
  DR timestamp,
  ST varchar,
  S_NE numeric, S_AF numeric, S_BR numeric,
  TY_LOC integer DEFAULT 0,
  NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric,
  CB varchar,
  CL varchar,
  CR numeric,
  CU numeric,
  DCL timestamp,
  ID_UDCL bigint,
  IDC_L varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_OHS_SID_PS ON ORD_OHS (SID_PS);
CREATE INDEX ORD_OHS_NR ON ORD_OHS (NR);
CREATE INDEX ORD_OHS_DOR ON ORD_OHS (DOR);

-- Order items. ID_OH the head (ORD_OHC.ID); SID_M / ID_M the matter (STK_M.SID / ID); ID_PMTR
-- the partner's own name of the matter (UMA_PMTR.ID), PMTR_CD the partner's article code
-- (written unquoted by the program, so only numeric codes pass; kept as text like
-- UMA_PMTR.PCSZ); SID_MPCK the packing matter (STK_M.SID) and NET_PCK the number of packs;
-- ID_QL the quality (ALL_REG.ID).
-- NETO ordered quantity, NETR received / delivered quantity (N1 its packs); PR_OL list price,
-- PR_BD the discount per unit, DSCR discount rate (%), DSCV discount value, PR net unit price;
-- VALN / VALT / VALB net, tax and gross value, TAXR tax rate, TAXL_L / TAXL_B the tax label in
-- the local / bill language and TAXL_ID_REG its ALL_REG.ID. ST status code as text.
-- TY_LOC, NPCMT, CB, CL, CR, CU, DCL, ID_UDCL, IDC_L, VALN_CUR... as in the head; MNP the
-- matter name to print and MNP_TY its kind (named by the column map of ord_order_item, as on
-- the invoice items; no order SQL writes them).
-- C1 item kind (0 normal, 1 sample, 2 returned goods, 3 returned packing; controlled items
-- C1<>0 are left out of the gross sum), C3 1 = discount (rabat) row, C4 the item it was copied
-- from (ORD_OIC.ID) on a partial receipt; T1-T5, N1-N5, D1-D5 spare values.
CREATE SEQUENCE S_ORD_OIC;
CREATE TABLE ORD_OIC (
  ID bigint PRIMARY KEY,
  ID_OH bigint,
  SID_M bigint,
  ID_M bigint,
  ID_PMTR bigint,
  PMTR_CD varchar,
  SID_MPCK bigint,
  NET_PCK numeric,
  NETO numeric,
  NETR numeric,
  PR numeric,
  DSCR numeric,
  DSCV numeric,
  VALN numeric,
  VALT numeric,
  TAXR numeric,
  VALB numeric,
  ST varchar,
  ID_QL bigint,
  PR_OL numeric,
  PR_BD numeric,
  TAXL_L varchar,
  TAXL_B varchar,
  TAXL_ID_REG bigint,
  TY_LOC integer DEFAULT 0,
  NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric,
  CB varchar,
  CL varchar,
  CR numeric,
  CU numeric,
  DCL timestamp,
  ID_UDCL bigint,
  IDC_L varchar,
  MNP varchar,
  MNP_TY integer,
  C1 integer, C2 integer, C3 integer, C4 bigint, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_OIC_ID_OH ON ORD_OIC (ID_OH);
CREATE INDEX ORD_OIC_SID_M ON ORD_OIC (SID_M);

-- supplier order items: the same columns as ORD_OIC, ID_OH is ORD_OHS.ID.
-- The copy of the items on a partial receipt takes its new ids from S_ORD_OIC for both item
-- tables, so S_ORD_OIS starts far above it to keep the ids of ORD_OIS apart.
CREATE SEQUENCE S_ORD_OIS START WITH 1000000000;
CREATE TABLE ORD_OIS (
  ID bigint PRIMARY KEY,
  ID_OH bigint,
  SID_M bigint,
  ID_M bigint,
  ID_PMTR bigint,
  PMTR_CD varchar,
  SID_MPCK bigint,
  NET_PCK numeric,
  NETO numeric,
  NETR numeric,
  PR numeric,
  DSCR numeric,
  DSCV numeric,
  VALN numeric,
  VALT numeric,
  TAXR numeric,
  VALB numeric,
  ST varchar,
  ID_QL bigint,
  PR_OL numeric,
  PR_BD numeric,
  TAXL_L varchar,
  TAXL_B varchar,
  TAXL_ID_REG bigint,
  TY_LOC integer DEFAULT 0,
  NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric,
  CB varchar,
  CL varchar,
  CR numeric,
  CU numeric,
  DCL timestamp,
  ID_UDCL bigint,
  IDC_L varchar,
  MNP varchar,
  MNP_TY integer,
  C1 integer, C2 integer, C3 integer, C4 bigint, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_OIS_ID_OH ON ORD_OIS (ID_OH);
CREATE INDEX ORD_OIS_SID_M ON ORD_OIS (SID_M);

-- Conditions (ord_condition): payment and delivery terms. ORD_CND holds the default terms of a
-- customer (SID_P = STK_P.SID), ORD_CNDO the terms of one customer order (ID_REF = ORD_OHC.ID,
-- copied from ORD_CND when the order is made); ORD2_CND / ORD2_CNDO the same for suppliers and
-- supplier orders (ID_REF = ORD_OHS.ID). All four have the same columns (the SQL reads ID_REF of
-- either kind).
-- ID_PM payment mode, ID_PCUR payment currency (the currency of the order), ID_CLTCUR credit
-- limit currency, ID_COTCUR carriage fee currency, ID_BM bound (deposit) mode: ALL_REG.ID;
-- PLT payment limit (days), DINT default interest, CLT credit limit, ID_S store (STO_S.ID),
-- DDLN delivery deadline (days), COTV carriage fee, DM who delivers (0 the customer, 1 the
-- supplier), SID_A agent (STK_P.SID); PCMT payment note, DCMT delivery note;
-- C1-C5, T1-T5, N1-N5 spare values.
CREATE SEQUENCE S_ORD_CND;
CREATE TABLE ORD_CND (
  ID bigint PRIMARY KEY,
  SID_P bigint,
  ID_REF bigint,
  ID_PM bigint,
  ID_PCUR bigint,
  PLT integer,
  DINT numeric,
  CLT numeric,
  ID_CLTCUR bigint,
  ID_BM bigint,
  ID_S bigint,
  DDLN integer,
  COTV numeric,
  ID_COTCUR bigint,
  DM integer,
  SID_A bigint,
  PCMT varchar,
  DCMT varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_CND_SID_P ON ORD_CND (SID_P);

CREATE SEQUENCE S_ORD_CNDO;
CREATE TABLE ORD_CNDO (
  ID bigint PRIMARY KEY,
  SID_P bigint,
  ID_REF bigint,
  ID_PM bigint,
  ID_PCUR bigint,
  PLT integer,
  DINT numeric,
  CLT numeric,
  ID_CLTCUR bigint,
  ID_BM bigint,
  ID_S bigint,
  DDLN integer,
  COTV numeric,
  ID_COTCUR bigint,
  DM integer,
  SID_A bigint,
  PCMT varchar,
  DCMT varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD_CNDO_ID_REF ON ORD_CNDO (ID_REF);

CREATE SEQUENCE S_ORD2_CND;
CREATE TABLE ORD2_CND (
  ID bigint PRIMARY KEY,
  SID_P bigint,
  ID_REF bigint,
  ID_PM bigint,
  ID_PCUR bigint,
  PLT integer,
  DINT numeric,
  CLT numeric,
  ID_CLTCUR bigint,
  ID_BM bigint,
  ID_S bigint,
  DDLN integer,
  COTV numeric,
  ID_COTCUR bigint,
  DM integer,
  SID_A bigint,
  PCMT varchar,
  DCMT varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD2_CND_SID_P ON ORD2_CND (SID_P);

CREATE SEQUENCE S_ORD2_CNDO;
CREATE TABLE ORD2_CNDO (
  ID bigint PRIMARY KEY,
  SID_P bigint,
  ID_REF bigint,
  ID_PM bigint,
  ID_PCUR bigint,
  PLT integer,
  DINT numeric,
  CLT numeric,
  ID_CLTCUR bigint,
  ID_BM bigint,
  ID_S bigint,
  DDLN integer,
  COTV numeric,
  ID_COTCUR bigint,
  DM integer,
  SID_A bigint,
  PCMT varchar,
  DCMT varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ORD2_CNDO_ID_REF ON ORD2_CNDO (ID_REF);

-- List price heads (prc_listprice): NM name, ID_CUR currency (ALL_REG.ID), BD valid from, EXD
-- valid until, IR state (0 edited, 1 closed, 2 accepted, 3 expired, 4 deleted; ALL_REG.O of
-- ALL_DIC 49), SID_PAPR the user who accepted it (LAW_U.ID), AD the day of acceptance.
CREATE SEQUENCE S_PRC_LPH;
CREATE TABLE PRC_LPH (
  ID bigint PRIMARY KEY,
  NM varchar,
  ID_CUR bigint,
  BD timestamp,
  EXD timestamp,
  IR integer DEFAULT 0,
  SID_PAPR bigint,
  AD timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- List prices of the matters: ID_LPH the head (PRC_LPH.ID, its NM, ID_CUR, BD, EXD, IR,
-- SID_PAPR, AD are copied here), SID_M the matter, SID_PCK the packing (STK_M.SID), ID_QL_REG
-- the quality (ALL_REG.ID); PR list price, MIN_PR / MAX_PR the lowest / highest price allowed;
-- VER version text, SID_PSIG the person who signed, DS the day of signing.
CREATE SEQUENCE S_PRC_LP;
CREATE TABLE PRC_LP (
  ID bigint PRIMARY KEY,
  ID_LPH bigint,
  NM varchar,
  SID_M bigint,
  SID_PCK bigint,
  ID_QL_REG bigint,
  MIN_PR numeric,
  MAX_PR numeric,
  PR numeric,
  ID_CUR bigint,
  VER varchar,
  IR integer DEFAULT 0,
  SID_PAPR bigint,
  AD timestamp,
  SID_PSIG bigint,
  DS timestamp,
  BD timestamp,
  EXD timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX PRC_LP_ID_LPH ON PRC_LP (ID_LPH);
CREATE INDEX PRC_LP_SID_M ON PRC_LP (SID_M);

-- Price rules (prc_pricerule) of the partners: PRC_RL sales prices to customers, PRC_RL_D
-- purchase prices from suppliers (same columns). A rule is valid from ED until XD (NULL = open);
-- a new price closes the old rule by setting its XD. NM name; SID_M matter / ID_MG matter group,
-- SID_P partner / ID_PG partner group, SID_PCK packing (STK_M.SID), ID_QL_REG quality, ID_CUR
-- currency (ALL_REG.ID); TY kind (0 fixed price); PR price; BD begin, VD valid until;
-- MIQNT / MAQNT quantity range; REP_UN / REP_INT / REP_VAL / REP_BD repetition unit, interval,
-- value and first day; DIFF_TY / DIFF_VAL / DIFF_FROM / DIFF_ID a difference from another price
-- (kind, value, base, the rule it is taken from); IAPPR approved, SID_P_APPR approver (STK_P.SID)
-- and AD its day, SID_P_SIG signer and SD its day.
CREATE SEQUENCE S_PRC_RL;
CREATE TABLE PRC_RL (
  ID bigint PRIMARY KEY,
  NM varchar,
  SID_M bigint,
  ID_MG bigint,
  SID_P bigint,
  ID_PG bigint,
  SID_PCK bigint,
  ID_QL_REG bigint,
  TY integer DEFAULT 0,
  PR numeric,
  ID_CUR bigint,
  BD timestamp,
  VD timestamp,
  MIQNT numeric,
  MAQNT numeric,
  REP_UN integer,
  REP_INT integer,
  REP_VAL numeric,
  REP_BD timestamp,
  DIFF_TY integer,
  DIFF_VAL numeric,
  DIFF_FROM integer,
  DIFF_ID bigint,
  IAPPR integer,
  SID_P_APPR bigint,
  AD timestamp,
  SID_P_SIG bigint,
  SD timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX PRC_RL_SID_P ON PRC_RL (SID_P);
CREATE INDEX PRC_RL_SID_M ON PRC_RL (SID_M);

CREATE SEQUENCE S_PRC_RL_D;
CREATE TABLE PRC_RL_D (
  ID bigint PRIMARY KEY,
  NM varchar,
  SID_M bigint,
  ID_MG bigint,
  SID_P bigint,
  ID_PG bigint,
  SID_PCK bigint,
  ID_QL_REG bigint,
  TY integer DEFAULT 0,
  PR numeric,
  ID_CUR bigint,
  BD timestamp,
  VD timestamp,
  MIQNT numeric,
  MAQNT numeric,
  REP_UN integer,
  REP_INT integer,
  REP_VAL numeric,
  REP_BD timestamp,
  DIFF_TY integer,
  DIFF_VAL numeric,
  DIFF_FROM integer,
  DIFF_ID bigint,
  IAPPR integer,
  SID_P_APPR bigint,
  AD timestamp,
  SID_P_SIG bigint,
  SD timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX PRC_RL_D_SID_P ON PRC_RL_D (SID_P);
CREATE INDEX PRC_RL_D_SID_M ON PRC_RL_D (SID_M);

-- Product fee (termékdíj) types (prc_termekdij_type): NM name, PR fee per unit, KT the fee's
-- code (KT kód); valid from ED until XD; C1-C3, T1-T3, D1, N1 spare values.
CREATE SEQUENCE S_PRC_TDT;
CREATE TABLE PRC_TDT (
  ID bigint PRIMARY KEY,
  NM varchar,
  PR numeric,
  KT varchar,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- Product fee of the customs tariff numbers (prc_termekdij_matter): VTSZ the tariff number,
-- NM name, ID_TDT the fee type (PRC_TDT.ID), EX 1 = exempt, LM1 / LM2 limits with their
-- messages LM1_MSG / LM2_MSG; valid from ED until XD; C1-C3, T1-T3, D1, N1 spare values.
CREATE SEQUENCE S_PRC_TDM;
CREATE TABLE PRC_TDM (
  ID bigint PRIMARY KEY,
  VTSZ varchar,
  NM varchar,
  ID_TDT bigint,
  EX integer DEFAULT 0,
  LM1 numeric,
  LM1_MSG varchar,
  LM2 numeric,
  LM2_MSG varchar,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX PRC_TDM_VTSZ ON PRC_TDM (VTSZ);
