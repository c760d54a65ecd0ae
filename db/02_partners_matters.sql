-- Master data: partners and persons (STK_P*), matters / products (STK_M*), their groups,
-- group properties and property values, packing, pictures, exchange rates; S_* generators.
-- Partners and matters keep their history: every change writes a new row (new ID) with the
-- same SID and sets IV=0 on the old one, so SID is the lasting key and ID the version.
-- Common columns: ED created, MD last modified, XD deleted (timestamps); ID_U creator,
-- ID_UM last modifier, ID_UD deleter (LAW_U.ID); IV 1 = valid row, 0 = deleted; CMT note.

-- partners and persons: N name, SN search name, CD code, FID outer id (the code of the partner
-- in an outside system, compared and written as text, e.g. UPPER(FID)=UPPER('{fid}')), IC icon,
-- PS 1 for a person, SID_P the firm of a person, ID_PAD the person's address (STK_P_AD.ID)
CREATE SEQUENCE S_STK_P;
CREATE TABLE STK_P (
  ID bigint PRIMARY KEY,
  SID bigint,
  N varchar,
  SN varchar,
  CD varchar,
  FID varchar,
  IC varchar,
  PS integer DEFAULT 0,
  SID_P bigint,
  ID_PAD bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_P_SID ON STK_P (SID);

-- addresses of the partners: SID_E the partner (STK_P.SID), ID_P its version, SID_AD the
-- lasting key of the address, ID_O the row it replaced (-1 for none); N name, Z zip code,
-- V city, U street, M county, O country, S state; TY the kinds as a 4-character 0/1 mask
-- (mail, bill, carry, firm address)
CREATE SEQUENCE S_STK_P_AD;
CREATE TABLE STK_P_AD (
  ID bigint PRIMARY KEY,
  ID_P bigint,
  SID_E bigint,
  SID_AD bigint,
  ID_O bigint,
  N varchar,
  Z varchar,
  V varchar,
  U varchar,
  M varchar,
  O varchar,
  S varchar,
  TY varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_P_AD_SID_E ON STK_P_AD (SID_E);

-- partner groups: ID_REG the name (ALL_REG), IP 1 public
CREATE SEQUENCE S_STK_PGR;
CREATE TABLE STK_PGR (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  IP integer DEFAULT 1,
  ICON varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- partners in the groups: ID_G the group, SID_E the partner, ID_E its version
CREATE SEQUENCE S_STK_PGR_I;
CREATE TABLE STK_PGR_I (
  ID bigint PRIMARY KEY,
  ID_G bigint,
  SID_E bigint,
  ID_E bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_PGR_I_SID_E ON STK_PGR_I (SID_E);

-- the person of the user form (law_newpersonname) is written without SID and its row in the users'
-- group with ID_E instead of SID_E: a new partner's SID is its ID (the program's other inserts give
-- both one GEN_ID), and a group row's SID_E the SID of its partner row ID_E
CREATE FUNCTION STK_P_SID() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
  NEW.SID := NEW.ID;
  RETURN NEW;
END $$;
CREATE TRIGGER STK_P_SID BEFORE INSERT ON STK_P FOR EACH ROW WHEN (NEW.SID IS NULL) EXECUTE FUNCTION STK_P_SID();
CREATE FUNCTION STK_PGR_I_SID_E() RETURNS trigger LANGUAGE plpgsql AS $$
BEGIN
  NEW.SID_E := (SELECT SID FROM STK_P WHERE ID = NEW.ID_E);
  RETURN NEW;
END $$;
CREATE TRIGGER STK_PGR_I_SID_E BEFORE INSERT ON STK_PGR_I FOR EACH ROW WHEN (NEW.SID_E IS NULL) EXECUTE FUNCTION STK_PGR_I_SID_E();

-- partners put in no group (ID given by the caller)
CREATE SEQUENCE S_STK_PNGR;
CREATE TABLE STK_PNGR (
  ID bigint PRIMARY KEY,
  SID_E bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- properties of the partner groups: ID_G the group, ID_REG the name (ALL_REG), TY the kind
-- of value (a dictionary id when ALL_DIC.ID, text otherwise), TN type name, V_FN/V_FN_P the
-- validating function and its parameter, IC 1 for hidden, PRI the order, IAD 1 for a
-- property of an address, NN/IDN spare name and id
CREATE SEQUENCE S_STK_PGR_A;
CREATE TABLE STK_PGR_A (
  ID bigint PRIMARY KEY,
  ID_G bigint,
  ID_REG bigint,
  TY bigint,
  TN varchar,
  V_FN varchar,
  V_FN_P varchar,
  IC integer DEFAULT 0,
  PRI integer,
  IAD integer DEFAULT 0,
  NN varchar,
  IDN bigint,
  IP integer DEFAULT 1,
  ICON varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- text values of the partner properties: ID_A the property, SID_E the partner, ID_E its
-- version, ID_AD the address (when the property belongs to one), ID_O the row it replaced
CREATE SEQUENCE S_STK_PGR_AV;
CREATE TABLE STK_PGR_AV (
  ID bigint PRIMARY KEY,
  ID_A bigint,
  SID_E bigint,
  ID_E bigint,
  ID_AD bigint,
  ID_O bigint,
  VAL varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_PGR_AV_SID_E ON STK_PGR_AV (SID_E);

-- dictionary values (IDVAL = ALL_REG.ID) of the partner properties; ID_G the group (the drop of
-- a partner group clears the values by it)
CREATE SEQUENCE S_STK_PGR_A_IDV;
CREATE TABLE STK_PGR_A_IDV (
  ID bigint PRIMARY KEY,
  ID_A bigint,
  ID_G bigint,
  SID_E bigint,
  ID_E bigint,
  ID_AD bigint,
  ID_O bigint,
  IDVAL bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_PGR_A_IDV_SID_E ON STK_PGR_A_IDV (SID_E);

-- matters (products, materials, packing): N name, SN search name, CD code (article number),
-- FID outer id (text, as STK_P.FID), IC icon; ME unit, VTSZ customs tariff number, TAX tax
-- rate, ENV environment fee class, all ALL_REG ids
CREATE SEQUENCE S_STK_M;
CREATE TABLE STK_M (
  ID bigint PRIMARY KEY,
  SID bigint,
  N varchar,
  SN varchar,
  CD varchar,
  FID varchar,
  IC varchar,
  ME bigint,
  VTSZ bigint,
  TAX bigint,
  ENV bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_M_SID ON STK_M (SID);

-- matter groups: ID_REG the name (ALL_REG), IP 1 public
CREATE SEQUENCE S_STK_MGR;
CREATE TABLE STK_MGR (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  IP integer DEFAULT 1,
  ICON varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- matters in the groups: ID_G the group, SID_E the matter
CREATE SEQUENCE S_STK_MGR_I;
CREATE TABLE STK_MGR_I (
  ID bigint PRIMARY KEY,
  ID_G bigint,
  SID_E bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_MGR_I_SID_E ON STK_MGR_I (SID_E);
CREATE INDEX STK_MGR_I_ID_G ON STK_MGR_I (ID_G);

-- properties of the matter groups (as STK_PGR_A)
CREATE SEQUENCE S_STK_MGR_A;
CREATE TABLE STK_MGR_A (
  ID bigint PRIMARY KEY,
  ID_G bigint,
  ID_REG bigint,
  TY bigint,
  TN varchar,
  V_FN varchar,
  V_FN_P varchar,
  IC integer DEFAULT 0,
  PRI integer,
  NN varchar,
  IDN varchar,
  IP integer DEFAULT 1,
  ICON varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- text values of the matter properties: ID_A the property, SID_E the matter, ID_E its
-- version, ID_O the row it replaced
CREATE SEQUENCE S_STK_MGR_AV;
CREATE TABLE STK_MGR_AV (
  ID bigint PRIMARY KEY,
  ID_A bigint,
  SID_E bigint,
  ID_E bigint,
  ID_O bigint,
  VAL varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_MGR_AV_SID_E ON STK_MGR_AV (SID_E);

-- dictionary values (IDVAL = ALL_REG.ID) of the matter properties
CREATE SEQUENCE S_STK_MGR_A_IDV;
CREATE TABLE STK_MGR_A_IDV (
  ID bigint PRIMARY KEY,
  ID_A bigint,
  SID_E bigint,
  ID_E bigint,
  ID_O bigint,
  IDVAL bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX STK_MGR_A_IDV_SID_E ON STK_MGR_A_IDV (SID_E);

-- packings of the matters: SID_M the matter, SID_PCK the packing matter, NET net quantity
-- in one packing
CREATE SEQUENCE S_STK_PACK;
CREATE TABLE STK_PACK (
  ID bigint PRIMARY KEY,
  SID_M bigint,
  SID_PCK bigint,
  NET numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- stock settings of the matters per store group: M_SID matter, PCK_SID packing, SGR_ID store
-- group, NET quantity; C1-C3, T1-T3, D1, N1 spare values
CREATE SEQUENCE S_STK_MINST;
CREATE TABLE STK_MINST (
  ID bigint PRIMARY KEY,
  M_SID bigint,
  PCK_SID bigint,
  SGR_ID bigint,
  NET numeric,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- the partners' own names and codes of the matters: P_SID partner, M_SID matter, PCK_SID
-- packing, PMN name, PMCD code; C1-C3, T1-T3, D1, N1 spare values
CREATE SEQUENCE S_STK_PMTRC;
CREATE TABLE STK_PMTRC (
  ID bigint PRIMARY KEY,
  P_SID bigint,
  M_SID bigint,
  PCK_SID bigint,
  PMN varchar,
  PMCD varchar,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- pictures of the matters: SID_E matter, ID_PIC the picture (ALL_IM.ID)
CREATE SEQUENCE S_STK_MP;
CREATE TABLE STK_MP (
  ID bigint PRIMARY KEY,
  SID_E bigint,
  ID_PIC bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- matters of the outer invoicing system: ANYAG_AZ its matter id, HCIR_CIKK_AZ its article
-- code, SID_M our matter; N, ME, VTSZ, TAX as sent; MIGYART 1 for a product we make
CREATE SEQUENCE S_STK_M_HCIR;
CREATE TABLE STK_M_HCIR (
  ID bigint PRIMARY KEY,
  SID_M bigint,
  ANYAG_AZ bigint,
  HCIR_CIKK_AZ varchar,
  N varchar,
  ME bigint,
  VTSZ bigint,
  TAX bigint,
  MIGYART integer
);

-- how many of the matter go on a pallet
CREATE SEQUENCE S_STK_M_RAKLAPDB;
CREATE TABLE STK_M_RAKLAPDB (
  ID bigint PRIMARY KEY,
  SID_M bigint,
  RAKLAPDB numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- weight of one unit of the matter
CREATE SEQUENCE S_STK_M_WGT;
CREATE TABLE STK_M_WGT (
  ID bigint PRIMARY KEY,
  SID_M bigint,
  WGT numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- exchange rates: SID_B/ID_B the bank (STK_P), CD currency code, CU unit, CL local currency,
-- CR rate, DCL date of the rate, ID_UDCL who recorded it, TY_D kind of currency
-- (ALL_REG.O in 'currencytype'), TY_R kind of rate (ALL_REG.O in 'curratetype')
CREATE SEQUENCE S_STK_D;
CREATE TABLE STK_D (
  ID bigint PRIMARY KEY,
  SID_B bigint,
  ID_B bigint,
  CD varchar,
  CU numeric,
  CL varchar,
  CR numeric,
  ID_UDCL bigint,
  TY_D integer,
  TY_R integer,
  DCL timestamp,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- matters put in no group (as STK_PNGR for the partners): SID_E the matter
CREATE SEQUENCE S_STK_MNGR;
CREATE TABLE STK_MNGR (
  ID bigint PRIMARY KEY,
  SID_E bigint,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- tax rates of the matters (datastore.stk_tax, bl_stkm_services new/mod/drop_stk_tax): N name,
-- ID_REG its dictionary entry (ALL_REG, may be empty), SN short name, TY kind of tax, TR the rate,
-- IPT 1 for a percentage rate (else an amount), FID outer code; C1-C5, T1-T5, N1-N5 spare values
CREATE SEQUENCE S_STK_TAX;
CREATE TABLE STK_TAX (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  N varchar,
  SN varchar,
  TY integer,
  TR numeric,
  IPT integer DEFAULT 1,
  FID varchar,
  C1 integer, C2 integer, C3 integer, C4 integer, C5 integer,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
