-- Users, rights, menus, parameters, languages, dictionaries, help, reports and statistics.
-- Tables LAW_*, ALL_*, JAS_*, HLP_*, STA_*, DIKE_*, A_MUNKA and their S_* generators.
-- Common columns: ED created, MD last modified, XD deleted (timestamps); ID_U creator,
-- ID_UM last modifier, ID_UD deleter (LAW_U.ID); IV 1 = valid row, 0 = deleted; CMT note.
-- Texts in several languages are kept in one column per language, named as ALL_L.CN.

-- languages: CN names the text column of the language in ALL_LN, ALL_REG, ALL_DIC, ...;
-- NI is the code the client logs in with (lower case of CN); TF/DF are PostgreSQL
-- to_char/to_timestamp patterns for date+time and date, JDF the Java date pattern, DD the
-- date delimiter
CREATE TABLE ALL_L (
  ID bigint PRIMARY KEY,
  NL varchar,
  NI varchar,
  CN varchar,
  TF varchar,
  DF varchar,
  JDF varchar,
  DD varchar,
  IDCN varchar,
  L_ISO3166 varchar,
  C_ISO639 varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- texts of the user interface: NAME is the key, MODUL the module it belongs to
CREATE SEQUENCE S_ALL_LN;
CREATE TABLE ALL_LN (
  ID bigint PRIMARY KEY,
  NAME varchar,
  MODUL varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ALL_LN_NAME ON ALL_LN (NAME);

-- dictionary categories (IDC is the code the program looks them up by); TN/CN name the table
-- and column whose values the category holds, IA marks categories that may be added to
CREATE SEQUENCE S_ALL_DIC;
CREATE TABLE ALL_DIC (
  ID bigint PRIMARY KEY,
  IDC varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  TN varchar,
  CN varchar,
  IP integer DEFAULT 1,
  IA integer DEFAULT 1,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ALL_DIC_IDC ON ALL_DIC (IDC);

-- dictionary elements of the categories in ALL_DIC (units, currencies, taxes, names of groups
-- and properties, states, ...); O is the order (or the numeric code) of the element
CREATE SEQUENCE S_ALL_REG;
CREATE TABLE ALL_REG (
  ID bigint PRIMARY KEY,
  ID_DIC bigint,
  IDC varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  O integer,
  IP integer DEFAULT 1,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX ALL_REG_ID_DIC ON ALL_REG (ID_DIC);

-- icons of coded values: CC the code (e.g. IFORB), CV its value, NI the icon name
CREATE TABLE ALL_IC (
  CC varchar,
  CV integer,
  NI varchar
);

-- pictures
CREATE SEQUENCE S_ALL_IM;
CREATE TABLE ALL_IM (
  ID bigint PRIMARY KEY,
  TY integer,
  FN varchar,
  IM bytea,
  CMT varchar,
  ED timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UD bigint
);

-- stored large texts (MDL module, IDC code, LOB the text)
CREATE SEQUENCE S_ALL_LOB;
CREATE TABLE ALL_LOB (
  ID bigint PRIMARY KEY,
  MDL varchar,
  IDC varchar,
  LOB text,
  CMT varchar,
  IV integer DEFAULT 1
);

-- users: N login name, P password (compared as stored), FN full name, ID_P the person
-- (STK_P.SID), IFORB 0 allowed / 1 forbidden / 2 hidden
CREATE SEQUENCE S_LAW_U;
CREATE TABLE LAW_U (
  ID bigint PRIMARY KEY,
  ID_P bigint,
  N varchar,
  P varchar,
  FN varchar,
  IFORB integer DEFAULT 0,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- roles (IP 1 public role, 20 given to every new user)
CREATE SEQUENCE S_LAW_R;
CREATE TABLE LAW_R (
  ID bigint PRIMARY KEY,
  N varchar,
  CMT varchar,
  IP integer DEFAULT 1,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- menu items of the roles
CREATE SEQUENCE S_LAW_RI;
CREATE TABLE LAW_RI (
  ID bigint PRIMARY KEY,
  ID_R bigint,
  ID_M bigint,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- roles of the users
CREATE SEQUENCE S_LAW_UR;
CREATE TABLE LAW_UR (
  ID bigint PRIMARY KEY,
  ID_R bigint,
  ID_U bigint,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- substitutions: user ID_U_W works in place of user ID_U_WM (SD start, RD revoked)
CREATE SEQUENCE S_LAW_S;
CREATE TABLE LAW_S (
  ID bigint PRIMARY KEY,
  ID_U_W bigint,
  ID_U_WM bigint,
  CMT varchar,
  SD timestamp,
  RD timestamp,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- menu: IDMENU/IDPARENTMENU build the tree, IDNAME is the text key in ALL_LN, MENUTYPE
-- 0 function / 1 submenu / 2 separator, L the level, IDMODULE the module (LAW_MOD.IDC),
-- ACK/ACM the accelerator key and its modifier
CREATE SEQUENCE S_LAW_M;
CREATE TABLE LAW_M (
  ID bigint PRIMARY KEY,
  IDMENU varchar,
  IDPARENTMENU varchar,
  IDNAME varchar,
  IDMODULE varchar,
  MENUORDER integer,
  MENUTYPE integer,
  L integer,
  ACK varchar,
  ACM varchar,
  ICON varchar,
  IP integer DEFAULT 1,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- modules of the program: IDC the module code (text key in ALL_LN), PIC its icon
CREATE SEQUENCE S_LAW_MOD;
CREATE TABLE LAW_MOD (
  ID bigint PRIMARY KEY,
  IDC varchar,
  PIC varchar,
  IP integer DEFAULT 1,
  CMT varchar,
  IV integer DEFAULT 1
);

-- program parameters: IDC_N the parameter code (text key in ALL_LN), TY its type, TN/CN the
-- table and column an id value points to, PRI the order
CREATE SEQUENCE S_LAW_PAR;
CREATE TABLE LAW_PAR (
  ID bigint PRIMARY KEY,
  IDC_N varchar,
  TY varchar,
  TN varchar,
  CN varchar,
  PRI integer,
  IP integer DEFAULT 1,
  CMT varchar,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);
CREATE INDEX LAW_PAR_IDC_N ON LAW_PAR (IDC_N);

-- text values of the parameters
CREATE SEQUENCE S_LAW_PAR_V;
CREATE TABLE LAW_PAR_V (
  ID bigint PRIMARY KEY,
  ID_PAR bigint,
  VAL varchar,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- id values of the parameters (an id in the table LAW_PAR.TN)
CREATE SEQUENCE S_LAW_PAR_IDV;
CREATE TABLE LAW_PAR_IDV (
  ID bigint PRIMARY KEY,
  ID_PAR bigint,
  ID_PARV bigint,
  ED timestamp DEFAULT now(), XD timestamp,
  IV integer DEFAULT 1
);

-- e-mails sent (A address, FN the function that sent it)
CREATE SEQUENCE S_LAW_EMAIL;
CREATE TABLE LAW_EMAIL (
  ID bigint PRIMARY KEY,
  A varchar,
  FN varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- extended columns shown on the forms: N name, TY type, CODESTR code, VIS/VISMG/VIST
-- visibility, EDT editable, CMBF combo function, FSBM start box method, SI_ME unit of the
-- box; C1-C3, T1-T3, D1, N1 spare values
CREATE SEQUENCE S_LAW_EXTC;
CREATE TABLE LAW_EXTC (
  ID bigint PRIMARY KEY,
  N varchar,
  TY varchar,
  CODESTR varchar,
  VIS integer,
  VISMG integer,
  VIST integer,
  EDT integer,
  CMBF varchar,
  FSBM varchar,
  SI_ME varchar,
  C1 integer, C2 integer, C3 integer,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- settings of the users' tree/table views: L the view (level), HV the element, O the order,
-- W the width, P1-P5 further settings
CREATE SEQUENCE S_LAW_TVP;
CREATE TABLE LAW_TVP (
  ID bigint PRIMARY KEY,
  L varchar,
  HV varchar,
  O varchar,
  W varchar,
  P1 varchar, P2 varchar, P3 varchar, P4 varchar, P5 varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- the users' column widths of the lists (NM the list)
CREATE SEQUENCE S_LAW_TVPP;
CREATE TABLE LAW_TVPP (
  ID bigint PRIMARY KEY,
  NM varchar,
  COL1 numeric, COL2 numeric, COL3 numeric, COL4 numeric, COL5 numeric,
  COL6 numeric, COL7 numeric, COL8 numeric, COL9 numeric, COL10 numeric,
  COL11 numeric, COL12 numeric, COL13 numeric, COL14 numeric, COL15 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- report templates: N name, X the JRXML text, J the compiled report, C 1 when compiled
CREATE SEQUENCE S_JAS_RT;
CREATE TABLE JAS_RT (
  ID bigint PRIMARY KEY,
  N varchar,
  X text,
  J bytea,
  C integer DEFAULT 0,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- texts of the reports: DN the report, NAME the text key
CREATE SEQUENCE S_JAS_D;
CREATE TABLE JAS_D (
  ID bigint PRIMARY KEY,
  DN varchar,
  NAME varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- help pages: FN the page, TXT its text, PUBLIC 1 when shown to everyone
CREATE SEQUENCE S_HLP_H;
CREATE TABLE HLP_H (
  ID bigint PRIMARY KEY,
  FN varchar,
  TXT text,
  PUBLIC integer DEFAULT 1,
  CMT varchar,
  IV integer DEFAULT 1
);

-- texts of the help pages: IDC_H the page (HLP_H.FN), N the key; TD_<lang> when the text of
-- the language was last changed
CREATE SEQUENCE S_HLP_I;
CREATE TABLE HLP_I (
  ID bigint PRIMARY KEY,
  IDC_H varchar,
  N varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  TD_HUN timestamp, TD_ENG timestamp, TD_GER timestamp, TD_ROM timestamp, TD_UKR timestamp, TD_SLK timestamp,
  PUBLIC integer DEFAULT 1,
  CMT varchar,
  IV integer DEFAULT 1
);

-- calls of the functions (FN function key, NU login name)
CREATE SEQUENCE S_STA_STAT;
CREATE TABLE STA_STAT (
  ID bigint PRIMARY KEY,
  ED timestamp DEFAULT now(),
  ID_U bigint,
  FN varchar,
  NU varchar
);

-- calls of the functions with their run time (QT ms), price (PR), exchange rate (RT) and
-- currency (CUR) of the billing
CREATE SEQUENCE S_STA_STAT2;
CREATE TABLE STA_STAT2 (
  ID bigint PRIMARY KEY,
  ED timestamp DEFAULT now(),
  ID_U bigint,
  FN varchar,
  NU varchar,
  QT bigint,
  PR numeric,
  RT numeric,
  CUR varchar
);

-- errors reported by the clients (TXT the error, NR how many times)
CREATE SEQUENCE S_STA_ERR;
CREATE TABLE STA_ERR (
  ID bigint PRIMARY KEY,
  TXT varchar,
  NR integer,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- advices / requests sent by the users: FRM form, TLT title, TIDC its text key, TXT text,
-- ST stack trace, COL priority, IR 1 when read, IC icon
CREATE SEQUENCE S_STA_ADV;
CREATE TABLE STA_ADV (
  ID bigint PRIMARY KEY,
  FRM varchar,
  TLT varchar,
  TIDC varchar,
  TXT text,
  ST text,
  COL integer,
  IR integer DEFAULT 0,
  IC varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- tooltips of the forms' buttons: FRM form, TLTIDC title key, BTNIDC button key
CREATE SEQUENCE S_STA_TTM;
CREATE TABLE STA_TTM (
  ID bigint PRIMARY KEY,
  KEY varchar,
  FRM varchar,
  TLTIDC varchar,
  BTNIDC varchar,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- billable functions: F function key, MOD module, PR price, TY type, name per language
CREATE SEQUENCE S_DIKE_FN;
CREATE TABLE DIKE_FN (
  ID bigint PRIMARY KEY,
  F varchar,
  MOD varchar,
  TY varchar,
  PR numeric,
  HUN varchar, ENG varchar, GER varchar, ROM varchar, UKR varchar, SLK varchar,
  CMT varchar,
  IV integer DEFAULT 1
);

-- development work items: LEIRAS description, D_IGENY requested, D_KESZ done, VERZIO version
CREATE SEQUENCE S_A_MUNKA;
CREATE TABLE A_MUNKA (
  ID bigint PRIMARY KEY,
  LEIRAS varchar,
  D_IGENY timestamp,
  D_KESZ timestamp,
  VERZIO varchar
);
