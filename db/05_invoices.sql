-- Invoices, delivery notes, offers and payments (UMA_*): outgoing invoices (UMA_SSKF/UMA_SSKT),
-- incoming invoices (UMA_SSBF/UMA_SSBT), outgoing delivery notes (UMA_SLKF/UMA_SLKT), incoming
-- delivery notes (UMA_SLBF/UMA_SLBT), offers (UMA_OFFR/UMA_OFFT), partner names of matters
-- (UMA_PMTR), document series (UMA_SZG), module parameters (UMA_PAR), footer / other data lines
-- of the printed documents (UMA_OD, UMA_DFN, UMA_SLKF_ODI), subventions (UMA_SUB_P, UMA_SUB_I)
-- and the staging tables of the invoices loaded from the outer invoicing program
-- (UMA_SZOLGISZLA_*).
--
-- Document heads (the four *F tables) share these columns; each has the ones its statements use
-- (ST and PR_* only on the outgoing heads, P_ID_SZ only on the incoming ones, the *F rate
-- columns only on the invoices, D1..D5 only on UMA_SSKF):
--   EV year, CS_ID series (UMA_SZG.ID), ID_SZ number in the series (NULL until the document is
--   closed; the document number is EV/UMA_SZG.SC/ID_SZ), NM kind of document (ALL_REG),
--   ST state (1 started, 2 checked, 3 closed, 4 storno, 5 repair, 6 correction);
--   KP_* the issuer (own firm), VP_* the customer / supplier: _SID partner (STK_P.SID), _TID its
--   version (STK_P.ID), _A_ID address (STK_P_AD.ID), _SZ_ID bank account and _T_ID tax number
--   (STK_PGR_AV.ID), VP_F_ID mode of payment (ALL_REG); K_UI issuing user, V_UI customer's
--   contact person (text), SIG signing user (LAW_U.ID);
--   HV reference text, HNT note, NPCMT non-public note, TY_LOC local type of the document;
--   D_L made, D_K issued, D_T performed, D_F due, D_P paid; PR_D/PR_ID_U/PR_P last print date,
--   user and count of prints; S_NE net, S_AF tax, S_BR gross sum, PZ_ID currency (ALL_REG),
--   KIEO paid amount, KIED date of the last payment;
--   VALN/VALT/VALB_CUR net/tax/gross in the bill currency CB, CL the local currency, CR/CU rate
--   and unit, DCL/ID_UDCL date and user of the rate; the *F columns (invoices only) the same for
--   a second (fixing) rate; IDC_L language of the print;
--   C1..C5 numbers, T1..T5 texts, N1..N5 amounts, D1..D5 dates free for the program (the payment
--   check of UMA_SSKF sets C4, D1, D2, T1: C4<>0 with D2 NULL is a payment in progress; the
--   invoices loaded from the outer program keep its serial number in C4 (outgoing) / C3
--   (incoming)).
-- Document items (the four *T tables; AT_SID, KSZN_SID, GGYN_SID and ID_MNS only on the outgoing
--   ones): ID_SZ the head, AT_SID/AT_TID matter (STK_M.SID/ID) or P_CSZ the partner name of the
--   matter (UMA_PMTR.ID) on incoming documents; C_EGY unit text,
--   MEN quantity, MEB gross quantity, MNS/ID_MNS quality (text / ALL_REG), KSZN_ID/KSZN_SID
--   package and KSZDB count of packages, GGYN_ID/GGYN_SID returnable container and GGYDB its
--   count; LAR list price, BON/BSZ/BERT discount code, percent and value, NAR net unit price,
--   NERT net value, AFA tax, BAR gross value, AK tax rate (percent); the currency columns as on
--   the heads; TAXL_B/TAXL_L/TAXL_ID_REG tax label in the bill / local language and its ALL_REG
--   id; ID_MSZn/VALN_MSZn/VALN_CUR_MSZn up to four cost centres of the item with their net
--   values; MNP/MNP_TY printed matter name and its kind.
-- Column order matters where the program inserts without a column list: UMA_OFFR and UMA_OFFT
-- (copying an offer: INSERT INTO UMA_OFFR SELECT ...) are in exactly that order, and the items
-- UMA_SSKT / UMA_SLKT begin with ID, ID_SZ, AT_SID, AT_TID, C_EGY, MEN, MEB, MNS, KSZN_ID, KSZDB,
-- GGYN_ID, GGYDB, LAR, BON, BSZ, BERT, NAR, NERT, AFA, BAR, HNT, MD, ID_U, AK, KSZN_SID, GGYN_SID
-- (storno / correction copies of items); the staging tables take their rows in column order.
-- Common columns: ED created, MD last modified, XD / DD deleted (timestamps); ID_U / ID_UE
-- creator (on documents ID_U is the last modifier), ID_UM last modifier, ID_UD deleter
-- (LAW_U.ID); IV 1 = valid row; CMT note.

-- document series ("szigorú számadás"): ID_REG the document type (ALL_REG, IDC = the head table
-- name, e.g. UMA_SSKF), EV year, SC the series code printed in the document number, DC its
-- description
CREATE SEQUENCE S_UMA_SZG;
CREATE TABLE UMA_SZG (
  ID bigint PRIMARY KEY,
  ID_REG bigint,
  EV integer,
  SC varchar,
  DC varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), DD timestamp,
  ID_UE bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_SZG_ID_REG ON UMA_SZG (ID_REG, EV);

-- parameters of the modules: SM the module (head table name, e.g. UMA_SSKF), NM the parameter
-- name (UMA_PAR_...), VL its value, DC description, LOC the level of the parameter (compared with
-- numbers, e.g. LOC<=2), IM 1 for a parameter the user may modify. The row with ID 1 is read as a
-- one-row table by several lookups (SELECT 1 AS DM FROM UMA_PAR WHERE ID=1).
CREATE SEQUENCE S_UMA_PAR;
CREATE TABLE UMA_PAR (
  ID bigint PRIMARY KEY,
  SM varchar,
  NM varchar,
  VL varchar,
  DC varchar,
  LOC integer,
  IM integer,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(),
  ID_UE bigint, ID_UM bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_PAR_SM ON UMA_PAR (SM, NM);

-- partner names of the matters: how a partner (P_SID, STK_P.SID) names and codes a matter
-- (M_SID, STK_M.SID; 0 when the name is not yet matched to a matter): NM name, SNM search name,
-- PCSZ the partner's article number, SPCSZ its search form, MEEGYS_ID unit (ALL_REG);
-- ELL/ELL_ID/ELL_ED checked flag, checking user and date
CREATE SEQUENCE S_UMA_PMTR;
CREATE TABLE UMA_PMTR (
  ID bigint PRIMARY KEY,
  P_SID bigint,
  M_SID bigint,
  NM varchar,
  SNM varchar,
  PCSZ varchar,
  SPCSZ varchar,
  MEEGYS_ID bigint,
  ELL integer DEFAULT 0,
  ELL_ID bigint,
  ELL_ED timestamp,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(),
  ID_UE bigint, ID_UM bigint
);
CREATE INDEX UMA_PMTR_P_SID ON UMA_PMTR (P_SID);
CREATE INDEX UMA_PMTR_M_SID ON UMA_PMTR (M_SID);

-- outgoing invoices, heads (columns: see above)
CREATE SEQUENCE S_UMA_SSKF;
CREATE TABLE UMA_SSKF (
  ID bigint PRIMARY KEY,
  EV integer, CS_ID bigint, ID_SZ bigint, NM bigint, ST integer,
  KP_SID bigint, KP_TID bigint, KP_A_ID bigint, KP_SZ_ID bigint, KP_T_ID bigint, K_UI bigint,
  VP_SID bigint, VP_TID bigint, VP_A_ID bigint, VP_SZ_ID bigint, VP_T_ID bigint, VP_F_ID bigint,
  V_UI varchar, HV varchar, HNT varchar, NPCMT varchar, SIG bigint, TY_LOC integer,
  D_L timestamp, D_K timestamp, D_T timestamp, D_F timestamp, D_P timestamp,
  PR_D timestamp, PR_ID_U bigint, PR_P integer,
  S_NE numeric, S_AF numeric, S_BR numeric, PZ_ID bigint, KIEO numeric, KIED timestamp,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, DCL timestamp, ID_UDCL bigint,
  VALN_CURF numeric, VALT_CURF numeric, VALB_CURF numeric, CRF numeric,
  DCLF timestamp, ID_UDCLF bigint,
  IDC_L varchar,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  MD timestamp DEFAULT now(), ID_U bigint
);
CREATE INDEX UMA_SSKF_VP_SID ON UMA_SSKF (VP_SID);
CREATE INDEX UMA_SSKF_CS_ID ON UMA_SSKF (CS_ID, ID_SZ);

-- outgoing invoices, items (columns: see above)
CREATE SEQUENCE S_UMA_SSKT;
CREATE TABLE UMA_SSKT (
  ID bigint PRIMARY KEY,
  ID_SZ bigint,
  AT_SID bigint, AT_TID bigint, C_EGY varchar,
  MEN numeric, MEB numeric, MNS varchar,
  KSZN_ID bigint, KSZDB numeric, GGYN_ID bigint, GGYDB numeric,
  LAR numeric, BON varchar, BSZ numeric, BERT numeric,
  NAR numeric, NERT numeric, AFA numeric, BAR numeric,
  HNT varchar, MD timestamp DEFAULT now(), ID_U bigint, AK numeric,
  KSZN_SID bigint, GGYN_SID bigint, ID_MNS bigint,
  TY_LOC integer, NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, ID_UDCL bigint, DCL timestamp,
  VALN_CURF numeric, VALT_CURF numeric, VALB_CURF numeric, CRF numeric, CUF numeric,
  DCLF timestamp, ID_UDCLF bigint,
  TAXL_B varchar, TAXL_L varchar, TAXL_ID_REG bigint, IDC_L varchar,
  ID_MSZ1 bigint, VALN_MSZ1 numeric, VALN_CUR_MSZ1 numeric,
  ID_MSZ2 bigint, VALN_MSZ2 numeric, VALN_CUR_MSZ2 numeric,
  ID_MSZ3 bigint, VALN_MSZ3 numeric, VALN_CUR_MSZ3 numeric,
  ID_MSZ4 bigint, VALN_MSZ4 numeric, VALN_CUR_MSZ4 numeric,
  MNP varchar, MNP_TY integer,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp
);
CREATE INDEX UMA_SSKT_ID_SZ ON UMA_SSKT (ID_SZ);
CREATE INDEX UMA_SSKT_AT_SID ON UMA_SSKT (AT_SID);

-- incoming invoices, heads (columns: see above; P_ID_SZ the supplier's own invoice number; K_UI
-- and SIG are the supplier's people, as text)
CREATE SEQUENCE S_UMA_SSBF;
CREATE TABLE UMA_SSBF (
  ID bigint PRIMARY KEY,
  EV integer, CS_ID bigint, ID_SZ bigint, P_ID_SZ varchar, NM bigint,
  KP_SID bigint, KP_TID bigint, KP_A_ID bigint, KP_SZ_ID bigint, KP_T_ID bigint, K_UI varchar,
  VP_SID bigint, VP_TID bigint, VP_A_ID bigint, VP_SZ_ID bigint, VP_T_ID bigint, VP_F_ID bigint,
  V_UI varchar, HV varchar, HNT varchar, NPCMT varchar, SIG varchar, TY_LOC integer,
  D_L timestamp, D_K timestamp, D_T timestamp, D_F timestamp, D_P timestamp,
  S_NE numeric, S_AF numeric, S_BR numeric, PZ_ID bigint, KIEO numeric, KIED timestamp,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, DCL timestamp, ID_UDCL bigint,
  VALN_CURF numeric, VALT_CURF numeric, VALB_CURF numeric, CRF numeric,
  DCLF timestamp, ID_UDCLF bigint,
  IDC_L varchar,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  MD timestamp DEFAULT now(), ID_U bigint
);
CREATE INDEX UMA_SSBF_KP_SID ON UMA_SSBF (KP_SID);
CREATE INDEX UMA_SSBF_CS_ID ON UMA_SSBF (CS_ID, ID_SZ);

-- incoming invoices, items (columns: see above; P_CSZ the supplier's name of the matter
-- (UMA_PMTR.ID), P_KAT its category; AT_TID the matter version some lists join on; TAX is read
-- only by the correcting statement UMA_BEJOVOSZAMLA_CORRECT_TETEL_NEW_POS (VALT_CUR/TAX))
CREATE SEQUENCE S_UMA_SSBT;
CREATE TABLE UMA_SSBT (
  ID bigint PRIMARY KEY,
  ID_SZ bigint,
  P_CSZ bigint, P_KAT varchar, C_EGY varchar,
  MEN numeric, MEB numeric, MNS varchar,
  KSZN_ID bigint, KSZDB numeric, GGYN_ID bigint, GGYDB numeric,
  LAR numeric, BON varchar, BSZ numeric, BERT numeric,
  NAR numeric, NERT numeric, AFA numeric, BAR numeric,
  HNT varchar, MD timestamp DEFAULT now(), ID_U bigint, AK numeric,
  AT_TID bigint, TAX numeric,
  TY_LOC integer, NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, ID_UDCL bigint, DCL timestamp,
  VALN_CURF numeric, VALT_CURF numeric, VALB_CURF numeric, CRF numeric, CUF numeric,
  DCLF timestamp, ID_UDCLF bigint,
  TAXL_B varchar, TAXL_L varchar, TAXL_ID_REG bigint, IDC_L varchar,
  ID_MSZ1 bigint, VALN_MSZ1 numeric, VALN_CUR_MSZ1 numeric,
  ID_MSZ2 bigint, VALN_MSZ2 numeric, VALN_CUR_MSZ2 numeric,
  ID_MSZ3 bigint, VALN_MSZ3 numeric, VALN_CUR_MSZ3 numeric,
  ID_MSZ4 bigint, VALN_MSZ4 numeric, VALN_CUR_MSZ4 numeric,
  MNP varchar, MNP_TY integer,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp
);
CREATE INDEX UMA_SSBT_ID_SZ ON UMA_SSBT (ID_SZ);
CREATE INDEX UMA_SSBT_P_CSZ ON UMA_SSBT (P_CSZ);

-- outgoing delivery notes, heads (columns: see above)
CREATE SEQUENCE S_UMA_SLKF;
CREATE TABLE UMA_SLKF (
  ID bigint PRIMARY KEY,
  EV integer, CS_ID bigint, ID_SZ bigint, NM bigint, ST integer,
  KP_SID bigint, KP_TID bigint, KP_A_ID bigint, KP_SZ_ID bigint, KP_T_ID bigint, K_UI bigint,
  VP_SID bigint, VP_TID bigint, VP_A_ID bigint, VP_SZ_ID bigint, VP_T_ID bigint, VP_F_ID bigint,
  V_UI varchar, HV varchar, HNT varchar, NPCMT varchar, SIG bigint, TY_LOC integer,
  D_L timestamp, D_K timestamp, D_T timestamp, D_F timestamp, D_P timestamp,
  PR_D timestamp, PR_ID_U bigint, PR_P integer,
  S_NE numeric, S_AF numeric, S_BR numeric, PZ_ID bigint, KIEO numeric, KIED timestamp,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, DCL timestamp, ID_UDCL bigint,
  IDC_L varchar,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  MD timestamp DEFAULT now(), ID_U bigint
);
CREATE INDEX UMA_SLKF_VP_SID ON UMA_SLKF (VP_SID);
CREATE INDEX UMA_SLKF_CS_ID ON UMA_SLKF (CS_ID, ID_SZ);

-- outgoing delivery notes, items (columns: see above)
CREATE SEQUENCE S_UMA_SLKT;
CREATE TABLE UMA_SLKT (
  ID bigint PRIMARY KEY,
  ID_SZ bigint,
  AT_SID bigint, AT_TID bigint, C_EGY varchar,
  MEN numeric, MEB numeric, MNS varchar,
  KSZN_ID bigint, KSZDB numeric, GGYN_ID bigint, GGYDB numeric,
  LAR numeric, BON varchar, BSZ numeric, BERT numeric,
  NAR numeric, NERT numeric, AFA numeric, BAR numeric,
  HNT varchar, MD timestamp DEFAULT now(), ID_U bigint, AK numeric,
  KSZN_SID bigint, GGYN_SID bigint, ID_MNS bigint,
  TY_LOC integer, NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, ID_UDCL bigint, DCL timestamp,
  TAXL_B varchar, TAXL_L varchar, TAXL_ID_REG bigint, IDC_L varchar,
  ID_MSZ1 bigint, VALN_MSZ1 numeric, VALN_CUR_MSZ1 numeric,
  ID_MSZ2 bigint, VALN_MSZ2 numeric, VALN_CUR_MSZ2 numeric,
  ID_MSZ3 bigint, VALN_MSZ3 numeric, VALN_CUR_MSZ3 numeric,
  ID_MSZ4 bigint, VALN_MSZ4 numeric, VALN_CUR_MSZ4 numeric,
  MNP varchar, MNP_TY integer,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp
);
CREATE INDEX UMA_SLKT_ID_SZ ON UMA_SLKT (ID_SZ);
CREATE INDEX UMA_SLKT_AT_SID ON UMA_SLKT (AT_SID);

-- printed texts of an outgoing delivery note as they were at closing (ID_SLKF the head): CSKOD
-- series code, DH_NR document number, BIZ_TLT kind of document, KP_*/VP_* issuer / customer
-- name (N), address (A, and its parts O country, M county, Z zip, V city, U street), bank
-- account (SZ), tax number (T); KP_UI issuing user, ST state, FIZMOD mode of payment, SIG
-- signer, PZ currency; AG_N_C1 agent, VPB_* the customer's billing name and address, N_C4/N_C5
-- further names, TX1..TX5 free texts, ADOSZAM/EU_ADOSZAM/CJSZAM tax, EU tax and company
-- registration numbers of the issuer
CREATE SEQUENCE S_UMA_SLKF_TX;
CREATE TABLE UMA_SLKF_TX (
  ID bigint PRIMARY KEY,
  ID_SLKF bigint,
  CSKOD varchar, DH_NR varchar, BIZ_TLT varchar,
  KP_N varchar, KP_A varchar, KP_A_O varchar, KP_A_M varchar, KP_A_Z varchar, KP_A_V varchar,
  KP_A_U varchar, KP_SZ varchar, KP_T varchar, KP_UI varchar,
  VP_N varchar, VP_A varchar, VP_A_O varchar, VP_A_M varchar, VP_A_Z varchar, VP_A_V varchar,
  VP_A_U varchar, VP_SZ varchar, VP_T varchar,
  ST varchar, FIZMOD varchar, SIG varchar, PZ varchar,
  AG_N_C1 varchar, VPB_N_C2 varchar, VPB_A_C3 varchar, VPB_A_O_C3 varchar, VPB_A_M_C3 varchar,
  VPB_A_Z_C3 varchar, VPB_A_V_C3 varchar, VPB_A_U_C3 varchar, N_C4 varchar, N_C5 varchar,
  TX1 varchar, TX2 varchar, TX3 varchar, TX4 varchar, TX5 varchar,
  ADOSZAM varchar, EU_ADOSZAM varchar, CJSZAM varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_SLKF_TX_ID_SLKF ON UMA_SLKF_TX (ID_SLKF);

-- incoming delivery notes, heads (columns: see above; P_ID_SZ the supplier's own number; K_UI and
-- SIG are the supplier's people, as text)
CREATE SEQUENCE S_UMA_SLBF;
CREATE TABLE UMA_SLBF (
  ID bigint PRIMARY KEY,
  EV integer, CS_ID bigint, ID_SZ bigint, P_ID_SZ varchar, NM bigint,
  KP_SID bigint, KP_TID bigint, KP_A_ID bigint, KP_SZ_ID bigint, KP_T_ID bigint, K_UI varchar,
  VP_SID bigint, VP_TID bigint, VP_A_ID bigint, VP_SZ_ID bigint, VP_T_ID bigint, VP_F_ID bigint,
  V_UI varchar, HV varchar, HNT varchar, NPCMT varchar, SIG varchar, TY_LOC integer,
  D_L timestamp, D_K timestamp, D_T timestamp, D_F timestamp, D_P timestamp,
  S_NE numeric, S_AF numeric, S_BR numeric, PZ_ID bigint, KIEO numeric, KIED timestamp,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, DCL timestamp, ID_UDCL bigint,
  IDC_L varchar,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  MD timestamp DEFAULT now(), ID_U bigint
);
CREATE INDEX UMA_SLBF_KP_SID ON UMA_SLBF (KP_SID);
CREATE INDEX UMA_SLBF_CS_ID ON UMA_SLBF (CS_ID, ID_SZ);

-- incoming delivery notes, items (columns: see above; P_CSZ the supplier's name of the matter
-- (UMA_PMTR.ID), P_KAT its category; TAX is read only by the correcting statement
-- UMA_BEJOVOSZALLITO_CORRECT_TETEL_NEW_POS (VALT_CUR/TAX))
CREATE SEQUENCE S_UMA_SLBT;
CREATE TABLE UMA_SLBT (
  ID bigint PRIMARY KEY,
  ID_SZ bigint,
  P_CSZ bigint, P_KAT varchar, C_EGY varchar,
  MEN numeric, MEB numeric, MNS varchar,
  KSZN_ID bigint, KSZDB numeric, GGYN_ID bigint, GGYDB numeric,
  LAR numeric, BON varchar, BSZ numeric, BERT numeric,
  NAR numeric, NERT numeric, AFA numeric, BAR numeric,
  HNT varchar, MD timestamp DEFAULT now(), ID_U bigint, AK numeric,
  TAX numeric,
  TY_LOC integer, NPCMT varchar,
  VALN_CUR numeric, VALT_CUR numeric, VALB_CUR numeric, CB varchar, CL varchar,
  CR numeric, CU numeric, ID_UDCL bigint, DCL timestamp,
  TAXL_B varchar, TAXL_L varchar, TAXL_ID_REG bigint, IDC_L varchar,
  ID_MSZ1 bigint, VALN_MSZ1 numeric, VALN_CUR_MSZ1 numeric,
  ID_MSZ2 bigint, VALN_MSZ2 numeric, VALN_CUR_MSZ2 numeric,
  ID_MSZ3 bigint, VALN_MSZ3 numeric, VALN_CUR_MSZ3 numeric,
  ID_MSZ4 bigint, VALN_MSZ4 numeric, VALN_CUR_MSZ4 numeric,
  MNP varchar, MNP_TY integer,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp
);
CREATE INDEX UMA_SLBT_ID_SZ ON UMA_SLBT (ID_SZ);
CREATE INDEX UMA_SLBT_P_CSZ ON UMA_SLBT (P_CSZ);

-- "other data" lines defined for the printed documents (UMA_OD) and their defaults (UMA_DFN):
-- ID_D the document kind, TN the table the line belongs to (e.g. SLKF, STOMH), NR the order,
-- TY the kind of the line: 0 a text of ALL_LN (IDC = ALL_LN.NAME), 1 a footer of the dictionary
-- umassk_foot (IDC = ALL_REG.IDC), 4 a field whose value is typed per document (kept in
-- UMA_SLKF_ODI / STO_MH_ODI), others print IDC itself; IV 1 = valid line. The program only
-- reads these tables.
CREATE TABLE UMA_OD (
  ID bigint PRIMARY KEY,
  ID_D bigint,
  TN varchar,
  TY integer,
  NR integer,
  IDC varchar,
  IV integer DEFAULT 1
);

CREATE TABLE UMA_DFN (
  ID bigint PRIMARY KEY,
  ID_D bigint,
  TN varchar,
  TY integer,
  NR integer,
  IDC varchar,
  IV integer DEFAULT 1
);

-- values of the typed "other data" lines (TY 4) of the outgoing delivery notes: ID_BH the head
-- (UMA_SLKF.ID), ID_OD the line (UMA_OD.ID / UMA_DFN.ID), VAL the value
CREATE SEQUENCE S_UMA_SLKF_ODI;
CREATE TABLE UMA_SLKF_ODI (
  ID bigint PRIMARY KEY,
  ID_BH bigint,
  ID_OD bigint,
  VAL varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_SLKF_ODI_ID_BH ON UMA_SLKF_ODI (ID_BH);

-- offers / projects, heads: EV year, CS_ID series (UMA_SZG), ID_SZ number, NMS name, ST state
-- (10 started, 15 ready, 20 sent, 30 closed, 40 failed, 45 project started, 50 working,
-- 60 paid, 70 final), P_SID/P_TID/P_A_ID/P_SZ_ID/P_T_ID the customer (partner, version,
-- address, bank account, tax number), DLD deadline, S_ERT value, S_PER discount percent,
-- ID_MAN manager, ID_KIV/ID_KIV_TID the contractor (STK_P.SID/ID), ID_STORE the project's store,
-- RD/SD/AD/RFD/WD/FD/PD and ID_RD.. the dates and users of the states (ready, sent, accepted,
-- refused, working, finished, paid), P_ST project state, P_KTSG project cost, P_DLD project
-- deadline, VER version, ID_SSKF the invoice made of it, STO_ACT 1 when the store moves of the
-- project are active
CREATE SEQUENCE S_UMA_OFFR;
CREATE TABLE UMA_OFFR (
  ID bigint PRIMARY KEY,
  EV integer, CS_ID bigint, ID_SZ bigint, NMS varchar, ST integer,
  P_SID bigint, P_TID bigint, DLD timestamp,
  ED timestamp DEFAULT now(), ID_UE bigint, MD timestamp DEFAULT now(), ID_UM bigint,
  S_ERT numeric, CMT varchar,
  ID_MAN bigint, ID_KIV bigint, S_PER numeric, ID_STORE bigint,
  P_A_ID bigint, P_SZ_ID bigint, P_T_ID bigint,
  RD timestamp, ID_RD bigint, SD timestamp, ID_SD bigint, AD timestamp, ID_AD bigint,
  RFD timestamp, ID_RFD bigint, WD timestamp, ID_WD bigint, FD timestamp, ID_FD bigint,
  PD timestamp, ID_PD bigint,
  ID_KIV_TID bigint, P_ST integer, P_DLD timestamp, P_KTSG numeric,
  VER integer, ID_SSKF bigint, STO_ACT integer
);

-- offers / projects, items: ID_SZ the head (UMA_OFFR.ID), AT_SID/AT_TID the matter, P_SID/P_TID
-- the supplier, ME quantity, ERT unit value, SZ_ID/SZ_ERT supplier price reference and value,
-- RA_ID/RA_ERT store reference and value, S_ERT item value, PC percent, KERT calculated value
CREATE SEQUENCE S_UMA_OFFT;
CREATE TABLE UMA_OFFT (
  ID bigint PRIMARY KEY,
  ID_SZ bigint,
  AT_SID bigint, AT_TID bigint,
  P_SID bigint, P_TID bigint,
  ME numeric, ERT numeric,
  MD timestamp DEFAULT now(), ID_UM bigint,
  SZ_ERT numeric, RA_ERT numeric, SZ_ID bigint, RA_ID bigint,
  S_ERT numeric, PC numeric, KERT numeric,
  CMT varchar
);
CREATE INDEX UMA_OFFT_ID_SZ ON UMA_OFFT (ID_SZ);

-- subvention parameters (school milk / fruit programme): JOGCIMKOD title code, JOGCIM_MEGNEV its
-- name, JOGCIM_ME its unit, SZORZO multiplier, TAMOGATAS_MEGNEV/_ME/_EGYS_AR the subvention's
-- name, unit and unit price, TY kind; ID_SSKT is only named by the modifying statement
-- (UMA_MOD_SUBVENTION_PARAMETERS picks the row by it), nothing writes it
CREATE SEQUENCE S_UMA_SUB_P;
CREATE TABLE UMA_SUB_P (
  ID bigint PRIMARY KEY,
  JOGCIMKOD varchar,
  JOGCIM_MEGNEV varchar,
  JOGCIM_ME varchar,
  SZORZO numeric,
  TAMOGATAS_MEGNEV varchar,
  TAMOGATAS_ME varchar,
  TAMOGATAS_EGYS_AR numeric,
  TY integer,
  ID_SSKT bigint,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- subventions claimed on outgoing invoice items: ID_SSKF/ID_SSKT the invoice head and item,
-- SID_P the partner and SID_AD its address (STK_P_AD.SID_AD); the title / subvention columns as
-- in UMA_SUB_P, DB count and DB_ME its unit, TAMOGATAS_MENNY subvented quantity, ERTEK value
CREATE SEQUENCE S_UMA_SUB_I;
CREATE TABLE UMA_SUB_I (
  ID bigint PRIMARY KEY,
  ID_SSKF bigint,
  ID_SSKT bigint,
  SID_P bigint,
  SID_AD bigint,
  JOGCIMKOD varchar,
  JOGCIM_MEGNEV varchar,
  SZORZO numeric,
  TAMOGATAS_MEGNEV varchar,
  TAMOGATAS_ME varchar,
  TAMOGATAS_EGYS_AR numeric,
  DB numeric,
  DB_ME varchar,
  TAMOGATAS_MENNY numeric,
  ERTEK numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_SUB_I_ID_SSKT ON UMA_SUB_I (ID_SSKT);
CREATE INDEX UMA_SUB_I_ID_SSKF ON UMA_SUB_I (ID_SSKF);

-- staging tables of the outer invoicing program (szolgi / szolex): one row per uploaded line,
-- every field as the text it came in (33 head fields, 17 item fields, inserted without a column
-- list in this order). NAPLOJEL the journal (VV outgoing, VS incoming invoices), NSORSZAM the
-- program's serial number of the invoice (items are joined to their head by it). The _TMP
-- tables receive the opening upload and have one more column, NYITO (always 1).
CREATE TABLE UMA_SZOLGISZLA_FEJ (
  NSORSZAM varchar, NAPLOJEL varchar, PARTNERKOD varchar, ADOSZAM varchar, TELEPHELYKOD varchar,
  ORSZAGKOD varchar, NEVE varchar, IRSZAM varchar, HELYSEGNEV varchar, UTCA varchar,
  BANKSZAMLASZAM varchar, SZAMLASORSZAM varchar, BELSOBIZSZAM varchar, KONYVDATUM varchar,
  TELJDATUM varchar, SZAMLADATUM varchar, FIZMOD varchar, PENZNEM varchar, FIZHATARIDO varchar,
  TIPUS varchar, EREDETI_ARFOLYAM varchar, ARFOLYAM varchar, ARF_ERT_DATUM varchar,
  SZAMLAOSSZEG varchar, KIFIZOSSZEG varchar, DEVKIFIZOSSZEG varchar, DEVUTALTOSSZEG varchar,
  DEVSZAMLAOSSZEG varchar, ROGZDATUM varchar, SZLA_TIPUS varchar, SZLA_STATUSZ varchar,
  STORNOZOTT_SZAMLA varchar, STORNO_SORSZAM varchar
);

CREATE TABLE UMA_SZOLGISZLA_TETEL (
  SORSZAM varchar, NAPLOJEL varchar, NSORSZAM varchar, CIKKSZAM varchar, KSHSZAM varchar,
  MEGNEVEZES varchar, MENNYISEG varchar, MERTEKEGYSEG varchar, EGYSEGAR varchar, ADOALAP varchar,
  AFAKULCS varchar, AFA varchar, DEVADOALAP varchar, DEVAFA varchar, TETELSORSZAM varchar,
  STRN_SORSZAM varchar, MEGJEGYZES varchar
);

CREATE TABLE UMA_SZOLGISZLA_FEJ_TMP (
  NSORSZAM varchar, NAPLOJEL varchar, PARTNERKOD varchar, ADOSZAM varchar, TELEPHELYKOD varchar,
  ORSZAGKOD varchar, NEVE varchar, IRSZAM varchar, HELYSEGNEV varchar, UTCA varchar,
  BANKSZAMLASZAM varchar, SZAMLASORSZAM varchar, BELSOBIZSZAM varchar, KONYVDATUM varchar,
  TELJDATUM varchar, SZAMLADATUM varchar, FIZMOD varchar, PENZNEM varchar, FIZHATARIDO varchar,
  TIPUS varchar, EREDETI_ARFOLYAM varchar, ARFOLYAM varchar, ARF_ERT_DATUM varchar,
  SZAMLAOSSZEG varchar, KIFIZOSSZEG varchar, DEVKIFIZOSSZEG varchar, DEVUTALTOSSZEG varchar,
  DEVSZAMLAOSSZEG varchar, ROGZDATUM varchar, SZLA_TIPUS varchar, SZLA_STATUSZ varchar,
  STORNOZOTT_SZAMLA varchar, STORNO_SORSZAM varchar,
  NYITO integer
);

CREATE TABLE UMA_SZOLGISZLA_TETEL_TMP (
  SORSZAM varchar, NAPLOJEL varchar, NSORSZAM varchar, CIKKSZAM varchar, KSHSZAM varchar,
  MEGNEVEZES varchar, MENNYISEG varchar, MERTEKEGYSEG varchar, EGYSEGAR varchar, ADOALAP varchar,
  AFAKULCS varchar, AFA varchar, DEVADOALAP varchar, DEVAFA varchar, TETELSORSZAM varchar,
  STRN_SORSZAM varchar, MEGJEGYZES varchar,
  NYITO integer
);

-- values of the typed "other data" lines (TY 4) of the outgoing invoices (uma_get_od / uma_s_od):
-- ID_BH the head (UMA_SSKF.ID), ID_OD the line (UMA_OD.ID / UMA_DFN.ID), VAL the value
CREATE SEQUENCE S_UMA_SSKF_ODI;
CREATE TABLE UMA_SSKF_ODI (
  ID bigint PRIMARY KEY,
  ID_BH bigint,
  ID_OD bigint,
  VAL varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX UMA_SSKF_ODI_ID_BH ON UMA_SSKF_ODI (ID_BH);
