-- Accounting / controlling: general ledger numbers (book numbers, ACC_BN) and job numbers
-- (ACC_JN) with their group trees, the cost breakdown of incoming bills onto book numbers
-- (ACC_CST) and job numbers (ACC_CJN); the document connection tables of incoming (OFI_C) and
-- outgoing (OFI_OC) goods flow; S_* generators.
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users
-- (LAW_U.ID), IV 1 = valid row, 0 = deleted.
-- The group and number tables keep their history: a change writes a new row (new ID) with the
-- same SID and sets IV=0 on the old one, so SID is the lasting key and ID the version.
-- IDC is the position code in the tree (the parent's IDC and one more character), NR the
-- account / job number itself, ID_REG the name (ALL_REG; dictionary 53 book numbers,
-- 52 job numbers).

-- ACC_JNG: job number groups (feladatszam-csoport). SID_P / ID_P the parent group (SID 0 is the
-- root, the row with ID 0).
CREATE SEQUENCE S_ACC_JNG;
CREATE TABLE ACC_JNG (
  ID bigint PRIMARY KEY,
  SID bigint,
  SID_P bigint,
  ID_P bigint,
  IDC varchar,
  NR varchar,
  ID_REG bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_JNG_SID ON ACC_JNG (SID);

-- ACC_JN: job numbers (feladatszam). SID_G / ID_G the group (NULL: not in a group); TY 0 for a
-- partner, 1 for a customer order, 2 for a project (offer), 3 / 9 other; ID_CN what it is for
-- (STK_P.SID, ORD_OHC.ID or UMA_OFFR.ID by TY).
CREATE SEQUENCE S_ACC_JN;
CREATE TABLE ACC_JN (
  ID bigint PRIMARY KEY,
  SID bigint,
  SID_G bigint,
  ID_G bigint,
  IDC varchar,
  NR varchar,
  ID_REG bigint,
  TY integer,
  ID_CN bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_JN_SID ON ACC_JN (SID);

-- ACC_BNG: book number (general ledger account) groups. SID_P / ID_P the parent group (SID 0 is
-- the root, the row with ID 0).
CREATE SEQUENCE S_ACC_BNG;
CREATE TABLE ACC_BNG (
  ID bigint PRIMARY KEY,
  SID bigint,
  SID_P bigint,
  ID_P bigint,
  IDC varchar,
  NR varchar,
  ID_REG bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_BNG_SID ON ACC_BNG (SID);

-- ACC_BN: book numbers (general ledger accounts). SID_G / ID_G the group (NULL: not in a group);
-- TY 0 cost group, 1 wage analytics, 2 fuel analytics, 3 bank, 9 other; ID_CN the element of the
-- matching dictionary (ALL_REG of 'koltsegcsoport', 'beranalitika', 'uzemanyaganalitika').
CREATE SEQUENCE S_ACC_BN;
CREATE TABLE ACC_BN (
  ID bigint PRIMARY KEY,
  SID bigint,
  SID_G bigint,
  ID_G bigint,
  IDC varchar,
  NR varchar,
  ID_REG bigint,
  TY integer,
  ID_CN bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_BN_SID ON ACC_BN (SID);

-- ACC_CST: cost breakdown of an incoming bill item (ID_BH / ID_BI: UMA_SSBF / UMA_SSBT) onto a
-- book number (ID_BN / SID_BN): partner SID_P, matter SID_M, partner matter ID_PMTR; D_T
-- performance date, D_K date of issue; CUR currency code; NR_BH / NR_BHIN the bill's own /
-- incoming number; S_NV net value of the item, C_NE the part booked here.
-- D_F (payment deadline) and AT_TID (matter version, STK_M.ID) are read by the cost lists
-- (bl_list_services2: date column chosen by the list, drill-down by matter) but written by no
-- INSERT of the code.
CREATE SEQUENCE S_ACC_CST;
CREATE TABLE ACC_CST (
  ID bigint PRIMARY KEY,
  ID_BN bigint,
  SID_BN bigint,
  SID_P bigint,
  SID_M bigint,
  AT_TID bigint,
  ID_PMTR bigint,
  ID_BH bigint,
  ID_BI bigint,
  D_T timestamp,
  D_K timestamp,
  D_F timestamp,
  CUR varchar,
  NR_BH varchar,
  NR_BHIN varchar,
  S_NV numeric,
  C_NE numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_CST_ID_BH ON ACC_CST (ID_BH);
CREATE INDEX ACC_CST_ID_BI ON ACC_CST (ID_BI);

-- ACC_CJN: the part of a cost breakdown row (ID_CST) put on a job number (ID_JN / SID_JN):
-- S_NV the bill item's net value, C_NV the cost row's value, JN_NV the part on the job number.
-- ID_BH / ID_BI the bill head / item the rows are dropped by (ACC_DROP_COSTJOBNUMBER_FORSSBF/T);
-- the INSERT of the code does not fill them.
CREATE SEQUENCE S_ACC_CJN;
CREATE TABLE ACC_CJN (
  ID bigint PRIMARY KEY,
  ID_CST bigint,
  ID_BH bigint,
  ID_BI bigint,
  ID_JN bigint,
  SID_JN bigint,
  S_NV numeric,
  C_NV numeric,
  JN_NV numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ACC_CJN_ID_CST ON ACC_CJN (ID_CST);

-- OFI_C: document connections of the incoming goods flow: one row per quantity (NET) of a
-- partner (P_SID), matter (M_SID) and partner matter (PM_SID, UMA_PMTR.ID) tied to the
-- documents it has passed: supplier order ID_OH/ID_OI, bill ID_BH/ID_BI, delivery note
-- ID_DH/ID_DI, store move ID_MH/ID_MI, financial document ID_FH/ID_FI. TY the documents the
-- flow needs as a 5-character 0/1 mask (order, bill, delivery, store move, financial); B_TY the
-- document type it began with; TY_I item type; IR 1 = ready; ISM 1 = goes to store; NR_O / ST_O
-- the order's number and status.
CREATE SEQUENCE S_OFI_C;
CREATE TABLE OFI_C (
  ID bigint PRIMARY KEY,
  P_SID bigint,
  PM_SID bigint,
  M_SID bigint,
  NET numeric,
  ID_OH bigint,
  ID_OI bigint,
  ID_BH bigint,
  ID_BI bigint,
  ID_DH bigint,
  ID_DI bigint,
  ID_MH bigint,
  ID_MI bigint,
  ID_FH bigint,
  ID_FI bigint,
  TY varchar,
  TY_I integer,
  B_TY integer,
  IR integer,
  ISM integer,
  NR_O varchar,
  ST_O varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(),
  IV integer DEFAULT 1
);
CREATE INDEX OFI_C_ID_OH ON OFI_C (ID_OH);
CREATE INDEX OFI_C_ID_BH ON OFI_C (ID_BH);
CREATE INDEX OFI_C_ID_DH ON OFI_C (ID_DH);
CREATE INDEX OFI_C_ID_MI ON OFI_C (ID_MI);

-- OFI_OC: document connections of the outgoing goods flow, as OFI_C for customer order
-- (ID_OH/ID_OI), outgoing bill (ID_BH/ID_BI), delivery note (ID_DH/ID_DI), store move
-- (ID_MH/ID_MI) and financial document (ID_FH/ID_FI); NR_O/NR_B/NR_D/NR_M/NR_F the numbers and
-- ST_O/ST_B/ST_D/ST_M/ST_F the statuses of those documents, kept for the lists; ISM 1 = goes
-- through store.
CREATE SEQUENCE S_OFI_OC;
CREATE TABLE OFI_OC (
  ID bigint PRIMARY KEY,
  P_SID bigint,
  PM_SID bigint,
  M_SID bigint,
  NET numeric,
  ID_OH bigint,
  ID_OI bigint,
  ID_BH bigint,
  ID_BI bigint,
  ID_DH bigint,
  ID_DI bigint,
  ID_MH bigint,
  ID_MI bigint,
  ID_FH bigint,
  ID_FI bigint,
  TY varchar,
  TY_I integer,
  B_TY integer,
  IR integer,
  ISM integer,
  NR_O varchar,
  NR_B varchar,
  NR_D varchar,
  NR_M varchar,
  NR_F varchar,
  ST_O varchar,
  ST_B varchar,
  ST_D varchar,
  ST_M varchar,
  ST_F varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(),
  IV integer DEFAULT 1
);
CREATE INDEX OFI_OC_ID_OH ON OFI_OC (ID_OH);
CREATE INDEX OFI_OC_ID_OI ON OFI_OC (ID_OI);
CREATE INDEX OFI_OC_ID_BH ON OFI_OC (ID_BH);
CREATE INDEX OFI_OC_ID_DH ON OFI_OC (ID_DH);
CREATE INDEX OFI_OC_ID_MI ON OFI_OC (ID_MI);

-- Seed: the texts (ALL_LN) the book / job number lists and the cost tree of a bill put into their
-- SQL ({account_frm_bntype0..9}, {account_frm_jntype0..9}, {umassbf_costbreakitems}, read by
-- bl_account_services.getlanglist); without them the template stays unfilled and the list fails.
-- IDs 12001.. (80_seed_base / 83_seed_texts use 1.. / 10001.. and move S_ALL_LN past them all).
INSERT INTO ALL_LN (ID, NAME, MODUL, HUN, ENG, CMT, ED, MD, XD, ID_U, ID_UM, ID_UD, IV) VALUES
(12001, 'account_frm_bntype0', 'ACC', 'Költségcsoport', 'Cost group', '', now(), now(), NULL, 1, 1, NULL, 1),
(12002, 'account_frm_bntype1', 'ACC', 'Bér analitika', 'Wage analytics', '', now(), now(), NULL, 1, 1, NULL, 1),
(12003, 'account_frm_bntype2', 'ACC', 'Üzemanyag analitika', 'Fuel analytics', '', now(), now(), NULL, 1, 1, NULL, 1),
(12004, 'account_frm_bntype3', 'ACC', 'Bank', 'Bank', '', now(), now(), NULL, 1, 1, NULL, 1),
(12005, 'account_frm_bntype9', 'ACC', 'Egyéb', 'Other', '', now(), now(), NULL, 1, 1, NULL, 1),
(12006, 'account_frm_jntype0', 'ACC', 'Partner', 'Partner', '', now(), now(), NULL, 1, 1, NULL, 1),
(12007, 'account_frm_jntype1', 'ACC', 'Vevői rendelés', 'Customer order', '', now(), now(), NULL, 1, 1, NULL, 1),
(12008, 'account_frm_jntype2', 'ACC', 'Projekt', 'Project', '', now(), now(), NULL, 1, 1, NULL, 1),
(12009, 'account_frm_jntype9', 'ACC', 'Egyéb', 'Other', '', now(), now(), NULL, 1, 1, NULL, 1),
(12010, 'umassbf_costbreakitems', 'UMA', 'Költségfelosztás tételei', 'Cost breakdown items', '', now(), now(), NULL, 1, 1, NULL, 1);
