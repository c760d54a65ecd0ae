-- Stores and stock: stores, store groups, store move types, store moves (heads and items), stock
-- rows, goods on the way, sales kept from the stock, returns, purchase data of stock rows, daily
-- stock snapshots. Tables STO_* and their S_STO_* generators.
-- Common columns: ED created, MD last modified, XD deleted (timestamps); ID_U creator, ID_UM last
-- modifier, ID_UD deleter (LAW_U.ID); IV 1 = valid row, 0 = deleted; CMT note.
-- Stock-like rows (STO_ST, STO_MI, STO_TMP, STO_SA, STO_RET, STO_ST_D) share: SID_M the matter
-- (STK_M.SID), QL_ID_REG its quality (ALL_REG), IDC the serial / lot number, NET / BRU netto /
-- brutto quantity, PR the stock price, PR_SID the purchase the row comes from (its purchase data
-- in STO_PR_ATTR), IPCK 1 = the row is the package of other rows, ID_IN the package row of the row
-- (same table), TY_IN how the package belongs to it, and the extended columns T1..T5 (texts),
-- N1..N5 (numbers), D1..D5 (dates) switched on in LAW_EXTC.

-- stores: ID_REG its name (ALL_REG, dictionary 17), NR_C the document character of its moves,
-- IC icon, TY store type (0 project store), NTY normal type (3 consignment store), ID_PRJ the
-- project of a project store, ID_O the original id (the row's first version), AD / M / O address,
-- county, country, SID_AD its address (STK_P address sid), SID_P its partner (STK_P.SID)
CREATE SEQUENCE S_STO_S;
CREATE TABLE STO_S (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  IC varchar,
  TY integer,
  NTY integer,
  NR_C varchar,
  ID_PRJ bigint,
  ID_O bigint,
  AD varchar,
  M varchar,
  O varchar,
  SID_AD bigint,
  SID_P bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_S_ID_REG ON STO_S (ID_REG);

-- store groups: ID_REG the group name (ALL_REG, dictionary 18), IC icon, IP 2 = hidden group
CREATE SEQUENCE S_STO_SGR;
CREATE TABLE STO_SGR (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  IC varchar,
  IP integer DEFAULT 1,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- stores of the store groups: ID_SGR the group, ID_S the store
CREATE SEQUENCE S_STO_SGRI;
CREATE TABLE STO_SGRI (
  ID bigint PRIMARY KEY,
  ID_SGR bigint,
  ID_S bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SGRI_ID_SGR ON STO_SGRI (ID_SGR);
CREATE INDEX STO_SGRI_ID_S ON STO_SGRI (ID_S);

-- store move types (a fixed list the program refers to by ID): ID_REG the name (ALL_REG,
-- dictionary 20, whose IDC the program looks the type up by), I the direction of the move
-- (1 in, -1 out: quantities are multiplied by it), TY_C the kind of counterpart (0 partner,
-- 1 store, 2 / 3 project kinds), IP 1 = public type
CREATE TABLE STO_MN (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  I integer,
  TY_C integer,
  IP integer DEFAULT 1,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- which counterparts a store may have for a move type: ID_S the store, ID_MN the move type,
-- TY_C the kind of counterpart in ID_CO (0 partner STK_P.SID, 1 store, 2 partner group,
-- 3 store group)
CREATE SEQUENCE S_STO_LIM;
CREATE TABLE STO_LIM (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  ID_CO bigint,
  ID_MN bigint,
  TY_C integer,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_LIM_ID_S ON STO_LIM (ID_S);

-- users of a store: the user ID_SU may make moves of type ID_MN in the store ID_S; TY the order
CREATE SEQUENCE S_STO_SPER;
CREATE TABLE STO_SPER (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  ID_SU bigint,
  ID_MN bigint,
  TY integer,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SPER_ID_S ON STO_SPER (ID_S);

-- matter groups kept in a store: ID_MGR the matter group (STK_MGR), ID_TY the kind of the link
-- (ALL_REG), TY the order
CREATE SEQUENCE S_STO_SM;
CREATE TABLE STO_SM (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  ID_MGR bigint,
  ID_TY bigint,
  TY integer,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SM_ID_S ON STO_SM (ID_S);

-- shelf numbers of the stores: N the shelf number, IM 1 = the store's default shelf, C1..C3,
-- T1..T3, D1, N1 free fields
CREATE SEQUENCE S_STO_SHLN;
CREATE TABLE STO_SHLN (
  ID bigint PRIMARY KEY,
  N varchar,
  ID_S bigint,
  IM integer DEFAULT 0,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SHLN_ID_S ON STO_SHLN (ID_S);

-- store move heads (documents): ID_S the store, ID_MN the move type, TY_C the kind of the
-- counterpart (0 partner, 1 store, 3 none), ID_CO the counterpart store, SID_CO the counterpart
-- (partner STK_P.SID or store id), SID_AD the partner's address, ID_UR the responsible user,
-- ID_UW the user on the way, IIN 1 = the other store has to take the goods in; the document number
-- is NR_Y / NR_C / NR (year, store character, running number given when closed), NR_D the
-- number of the outer document, SN the search name; IR the status (0 open, 1 ready, further
-- values for the lab / manufacturing steps), ID_K the correction move of the move, NPCMT the
-- non-public note (not printed)
CREATE SEQUENCE S_STO_MH;
CREATE TABLE STO_MH (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  ID_CO bigint,
  SID_CO bigint,
  TY_C integer,
  ID_MN bigint,
  ID_UR bigint,
  ID_UW bigint,
  IIN integer,
  NR_Y integer,
  NR_C varchar,
  NR varchar,
  NR_D varchar,
  SN varchar,
  IR integer DEFAULT 0,
  ID_K bigint,
  SID_AD bigint,
  NPCMT varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_MH_ID_S ON STO_MH (ID_S);
CREATE INDEX STO_MH_ID_MN ON STO_MH (ID_MN);

-- running numbers of the moves of a production, given when it closes (make_gylok): the sequence
-- S_STO_MH_<NR_Y>_<NR_C> of the move's year and store character, made with the first move that has
-- them (named as PostgreSQL folds the unquoted name of the program's nextval: A-Z to lower case)
CREATE FUNCTION STO_MH_NR_SEQ() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
  IF NEW.NR_Y IS NOT NULL AND NEW.NR_C IS NOT NULL THEN
    EXECUTE 'CREATE SEQUENCE IF NOT EXISTS ' || quote_ident(translate('s_sto_mh_' || NEW.NR_Y || '_' || NEW.NR_C,
      'ABCDEFGHIJKLMNOPQRSTUVWXYZ', 'abcdefghijklmnopqrstuvwxyz')) || ' START 1';
  END IF;
  RETURN NEW;
END $$;
CREATE TRIGGER STO_MH_NR_SEQ BEFORE INSERT OR UPDATE OF NR_Y, NR_C ON STO_MH
  FOR EACH ROW EXECUTE FUNCTION STO_MH_NR_SEQ();

-- running numbers of the store move documents (bl_sto_services.getDocNumber)
CREATE SEQUENCE S_STO_DOC;

-- other data of store move heads printed on their documents: ID_BH the move head, ID_OD the
-- kind of data (UMA_OD / UMA_DFN row), VAL its value
CREATE SEQUENCE S_STO_MH_ODI;
CREATE TABLE STO_MH_ODI (
  ID bigint PRIMARY KEY,
  ID_BH bigint,
  ID_OD bigint,
  VAL varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_MH_ODI_ID_BH ON STO_MH_ODI (ID_BH);

-- quality certificates attached to sale moves: ID_MH the move head, ID_CH the certificate
-- (LAB2_CH)
CREATE SEQUENCE S_STO_SAC;
CREATE TABLE STO_SAC (
  ID bigint PRIMARY KEY,
  ID_MH bigint,
  ID_CH bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SAC_ID_MH ON STO_SAC (ID_MH);

-- store move items: ID_MH the head, ID_M the matter version (STK_M.ID), NET / BRU signed by the
-- direction of the move, TY_CON the kind of connection, IR item status
CREATE SEQUENCE S_STO_MI;
CREATE TABLE STO_MI (
  ID bigint PRIMARY KEY,
  ID_MH bigint,
  ID_M bigint,
  SID_M bigint,
  QL_ID_REG bigint,
  IDC varchar,
  NET numeric,
  BRU numeric,
  ID_IN bigint,
  TY_IN integer,
  TY_CON integer,
  PR_SID bigint,
  PR numeric,
  IPCK integer DEFAULT 0,
  IR integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_MI_ID_MH ON STO_MI (ID_MH);
CREATE INDEX STO_MI_SID_M ON STO_MI (SID_M);
CREATE INDEX STO_MI_PR_SID ON STO_MI (PR_SID);

-- stock rows: ID_S the store; IE the edit state (0 free, 1 / -1 / 2 / -2 being moved or
-- released), ICHK 1 = checked; occupation for a project: ID_PRJ the project (V_PROJECT),
-- ID_PRJI its item, OD / ID_UO / OCMT when, by whom, why; ID_O the original stock row; S_SID a
-- further id copied along with the row (read back as storesid when equal rows are merged)
CREATE SEQUENCE S_STO_ST;
CREATE TABLE STO_ST (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  SID_M bigint,
  QL_ID_REG bigint,
  IDC varchar,
  NET numeric,
  BRU numeric,
  ID_IN bigint,
  TY_IN integer,
  PR_SID bigint,
  S_SID bigint,
  PR numeric,
  IE integer DEFAULT 0,
  ICHK integer DEFAULT 0,
  IPCK integer DEFAULT 0,
  ID_PRJ bigint,
  ID_PRJI bigint,
  OD timestamp,
  ID_UO bigint,
  OCMT varchar,
  ID_O bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_ST_ID_S ON STO_ST (ID_S);
CREATE INDEX STO_ST_SID_M ON STO_ST (SID_M);
CREATE INDEX STO_ST_ID_IN ON STO_ST (ID_IN);
CREATE INDEX STO_ST_PR_SID ON STO_ST (PR_SID);

-- links of an open store move to the stock rows it books: ID_MH / ID_MI the move head and item,
-- ID_ST the stock row, SPR / SCUR the sale price and its currency
CREATE SEQUENCE S_STO_EST;
CREATE TABLE STO_EST (
  ID bigint PRIMARY KEY,
  ID_MH bigint,
  ID_MI bigint,
  ID_ST bigint,
  SPR numeric,
  SCUR varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_EST_ID_MH ON STO_EST (ID_MH);
CREATE INDEX STO_EST_ID_ST ON STO_EST (ID_ST);

-- goods on the way from a store issue to the store that has to take them in: ID_S the store they
-- go to, SID_CO the sending store, ID_MH the issue, ID_O the stock row they came from, TY_C the
-- kind of counterpart, IE / IE_O edit state, ID_UW the user on the way; ID_MHIN the take-in move
-- and IE_IN its decision (1 accepted, otherwise refused / open)
CREATE TABLE STO_TMP (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  SID_CO bigint,
  TY_C integer,
  ID_MH bigint,
  ID_MHIN bigint,
  SID_M bigint,
  QL_ID_REG bigint,
  IDC varchar,
  NET numeric,
  BRU numeric,
  ID_IN bigint,
  TY_IN integer,
  PR_SID bigint,
  PR numeric,
  IE integer,
  IE_O integer,
  IE_IN integer,
  ICHK integer,
  IPCK integer DEFAULT 0,
  ID_O bigint,
  ID_UW bigint,
  ID_PRJ bigint,
  ID_PRJI bigint,
  OD timestamp,
  ID_UO bigint,
  OCMT varchar,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_TMP_ID_S ON STO_TMP (ID_S);
CREATE INDEX STO_TMP_ID_MH ON STO_TMP (ID_MH);

-- sold stock: the stock rows of a closed sale (same ID as the stock row had), ID_M the matter
-- version, ID_MH / ID_MI the sale move, SID_P the buyer (STK_P.SID), SPR / CUR_SA the sale price
-- and currency, CUR_ST the currency of the stock price, NR_STOMH the sale document number, the
-- delivery note / invoice head and item and their numbers (ID_UMA_SKF / SKT / NR_UMA_SK,
-- ID_UMA_SLKF / SLKT / NR_UMA_SLK), NETR / BRUR the quantity returned since
CREATE TABLE STO_SA (
  ID bigint PRIMARY KEY,
  ID_S bigint,
  ID_M bigint,
  SID_M bigint,
  QL_ID_REG bigint,
  IDC varchar,
  NET numeric,
  BRU numeric,
  NETR numeric DEFAULT 0,
  BRUR numeric DEFAULT 0,
  ID_IN bigint,
  TY_IN integer,
  PR_SID bigint,
  PR numeric,
  CUR_ST varchar,
  IPCK integer DEFAULT 0,
  ID_MH bigint,
  ID_MI bigint,
  SPR numeric,
  CUR_SA varchar,
  SID_P bigint,
  NR_STOMH varchar,
  ID_UMA_SKF bigint,
  ID_UMA_SKT bigint,
  NR_UMA_SK varchar,
  ID_UMA_SLKF bigint,
  ID_UMA_SLKT bigint,
  NR_UMA_SLK varchar,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_SA_ID_MI ON STO_SA (ID_MI);
CREATE INDEX STO_SA_ID_MH ON STO_SA (ID_MH);
CREATE INDEX STO_SA_SID_M ON STO_SA (SID_M);

-- returns of sold goods: the sold row (ID_SA, its package ID_SA_PCK) and the return move
-- (ID_MHR / ID_MIR, store ID_SR) with the data of both sides (...R = returned): partner, matter,
-- package, qualities, quantities, prices, currencies, document numbers and names (PN partner,
-- MN matter, PCKN package, ME unit, QL / PQL qualities) as they were
CREATE SEQUENCE S_STO_RET;
CREATE TABLE STO_RET (
  ID bigint PRIMARY KEY,
  ID_SA bigint,
  ID_SA_PCK bigint,
  PCK_PR_SID bigint,
  ID_MH bigint,
  ID_MI bigint,
  ID_MHR bigint,
  ID_MIR bigint,
  ID_S bigint,
  ID_SR bigint,
  ID_SLKF bigint, ID_SLKT bigint, ID_SSKF bigint, ID_SSKT bigint,
  ID_SLKFR bigint, ID_SLKTR bigint, ID_SSKFR bigint, ID_SSKTR bigint,
  SID_P bigint,
  SID_M bigint,
  SID_PCK bigint,
  QL_ID_REG bigint,
  ID_QLPCK bigint,
  QL_ID_REGR bigint,
  ID_QLPCKR bigint,
  IDC varchar,
  PIDC varchar,
  NET numeric,
  BRU numeric,
  NETPCK numeric,
  NETR numeric,
  BRUR numeric,
  NETPCKR numeric,
  ME varchar,
  PR_ST numeric,
  PR_SA numeric,
  PR_STR numeric,
  CUR_ST varchar,
  CUR_SA varchar,
  CUR_STR varchar,
  NR_MH varchar,
  NR_MHR varchar,
  NR_SLKF varchar,
  NR_SLKFR varchar,
  NR_SSKF varchar,
  NR_SSKFR varchar,
  PN varchar,
  MN varchar,
  PCKN varchar,
  QL varchar,
  QLR varchar,
  PQL varchar,
  PQLR varchar,
  D_SA timestamp,
  D_R timestamp,
  PR_SID bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_RET_ID_MI ON STO_RET (ID_MI);
CREATE INDEX STO_RET_ID_MIR ON STO_RET (ID_MIR);

-- purchase data of stock rows: per purchase (PR_SID, the purchase item ID_MI of head ID_MH) the
-- value VAL of the matter property ATTR_ID (STK_MGR_A), INF extra information, IR 1 = final
CREATE SEQUENCE S_STO_PR_ATTR;
CREATE TABLE STO_PR_ATTR (
  ID bigint PRIMARY KEY,
  ID_MH bigint,
  ID_MI bigint,
  PR_SID bigint,
  ATTR_ID bigint,
  VAL varchar,
  INF varchar,
  IR integer DEFAULT 0,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STO_PR_ATTR_PR_SID ON STO_PR_ATTR (PR_SID);
CREATE INDEX STO_PR_ATTR_ID_MI ON STO_PR_ATTR (ID_MI);

-- daily stock snapshots (stock as it stood on the day DB): per store (ID_S, name SN), matter
-- (SID_M, name MN, unit ME, code MCD), quality (QL_ID_REG, name QL) and serial number the
-- quantity, price and state, with the package row's data (PCK_*); PR_OLD the price before a
-- price change; rows have no id
CREATE TABLE STO_ST_D (
  DB timestamp,
  ID_S bigint,
  SN varchar,
  QL_ID_REG bigint,
  QL varchar,
  IDC varchar,
  NET numeric,
  PR numeric,
  PR_OLD numeric,
  IE integer,
  ICHK integer,
  SID_M bigint,
  MN varchar,
  ME varchar,
  MCD varchar,
  CMT varchar,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  PCK_QL_ID_REG bigint,
  PCK_QR varchar,
  PCK_IDC varchar,
  PCK_NET numeric,
  PCK_PR numeric,
  PCK_SID_M bigint,
  PCK_MN varchar,
  PCK_ME varchar,
  PCK_MCD varchar,
  PR_SID bigint
);
CREATE INDEX STO_ST_D_DB ON STO_ST_D (DB, ID_S);
