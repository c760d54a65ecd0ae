-- Controlling, organisation units and Ukrainian tax invoices.
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users, IV 1 = valid.

-- CONTR_ALAPA: controlling base data per year / month
CREATE TABLE CONTR_ALAPA (
    ID bigint NOT NULL PRIMARY KEY,
    ADOZOTT_EREDMENY numeric,
    ANYAGJRAF numeric,
    ANYAGKTG numeric,
    ARBEVETEL numeric,
    BANKSZLAK numeric,
    BERKTG numeric,
    CUR varchar,
    D1 timestamp,
    D2 timestamp,
    D3 timestamp,
    D4 timestamp,
    D5 timestamp,
    ECS numeric,
    ELABE numeric,
    FHSZPE numeric,
    FOGL_SZAM numeric,
    FORGOE numeric,
    FORRASOK numeric,
    ID_CUR bigint,
    KESZLET numeric,
    KOT numeric,
    KOV numeric,
    KOZVSZOLG numeric,
    M integer,
    N1 numeric,
    N2 numeric,
    N3 numeric,
    N4 numeric,
    N5 numeric,
    N6 numeric,
    N7 numeric,
    N8 numeric,
    N9 numeric,
    PENZTAR numeric,
    RLKOT numeric,
    SAJAT_TOKE numeric,
    SEEAE numeric,
    STKAV numeric,
    T1 varchar,
    T2 varchar,
    T3 varchar,
    T4 varchar,
    T5 varchar,
    UZEMI_EREDMENY numeric,
    Y integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_FOGL_DATA: headcount values per job type / work type / month
CREATE TABLE CONTR_FOGL_DATA (
    ID bigint NOT NULL PRIMARY KEY,
    CUR varchar,
    ID_CUR bigint,
    ID_MT bigint,
    ID_WT bigint,
    M integer,
    VAL numeric,
    Y integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_MUSZ_TY: controlling job (muszak) types
CREATE TABLE CONTR_MUSZ_TY (
    ID bigint NOT NULL PRIMARY KEY,
    ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_MUT: controlling reports (mutatok)
CREATE TABLE CONTR_MUT (
    ID bigint NOT NULL PRIMARY KEY,
    ID_REG bigint,
    ISUSED integer,
    NR integer,
    TAB bigint,
    TABIDC varchar,
    TY bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_MUT_TAB: controlling report tabs
CREATE TABLE CONTR_MUT_TAB (
    ID bigint NOT NULL PRIMARY KEY,
    ID_REG bigint,
    TY varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_MUT_TY: controlling report types
CREATE TABLE CONTR_MUT_TY (
    ID bigint NOT NULL PRIMARY KEY,
    ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- CONTR_WORK_TY: controlling work types
CREATE TABLE CONTR_WORK_TY (
    ID bigint NOT NULL PRIMARY KEY,
    ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- ORG_O: organisation units (ID 0 is the root)
CREATE TABLE ORG_O (
    ID bigint NOT NULL PRIMARY KEY,
    IC varchar,
    ID_P bigint,
    IP integer,
    N varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- ORG_OI: users of organisation units (TY 1 = boss)
CREATE TABLE ORG_OI (
    ID bigint NOT NULL PRIMARY KEY,
    ID_O bigint,
    ID_USR bigint,
    TY integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- UKR_N: Ukrainian number words (NR -> N)
CREATE TABLE UKR_N (
    ID bigint NOT NULL PRIMARY KEY,
    N varchar,
    NR bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- UKR_TH: Ukrainian tax invoice heads
CREATE TABLE UKR_TH (
    ID bigint NOT NULL PRIMARY KEY,
    D_K timestamp,
    ID_BH bigint,
    ID_DH bigint,
    NR varchar,
    NR_BH varchar,
    NR_DH varchar,
    PN varchar,
    PR_P integer,
    P_SID bigint,
    ST integer,
    S_AF_B numeric,
    S_AF_D numeric,
    S_BR numeric,
    S_BR_B numeric,
    S_BR_D numeric,
    S_NE0 numeric,
    S_NE20 numeric,
    S_NEEX numeric,
    S_NEM numeric,
    S_NE_B numeric,
    S_NE_D numeric,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- UKR_TI: Ukrainian tax invoice key/value items
CREATE TABLE UKR_TI (
    ID bigint NOT NULL PRIMARY KEY,
    D varchar,
    ID_TH bigint,
    K varchar,
    TY integer,
    V varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

CREATE SEQUENCE S_CONTR_ALAPA;
CREATE SEQUENCE S_CONTR_FOGL_DATA;
CREATE SEQUENCE S_CONTR_MUT;
CREATE SEQUENCE S_ORG_O;
CREATE SEQUENCE S_ORG_OI;
CREATE SEQUENCE S_UKR_TH;
CREATE SEQUENCE S_UKR_TI;
