-- Manufacturing: factories, manufacturings, their store moves, decanting plans.
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users, IV 1 = valid.

-- MAKE_ATF: decanting plans (atfejtes)
CREATE TABLE MAKE_ATF (
    ID bigint NOT NULL PRIMARY KEY,
    D_ATF timestamp,
    IDC varchar,
    ID_FUV_PM bigint,
    ID_MH bigint,
    ID_S bigint,
    ID_U_ATF bigint,
    ID_U_ATF_KONYV bigint,
    ME varchar,
    MN varchar,
    NEWPCK_SID bigint,
    NEW_LBL_REG_ID bigint,
    NEW_NET numeric,
    NEW_PCK varchar,
    NEW_PCK_DB numeric,
    NR varchar,
    NR_MH varchar,
    ORIG_NET numeric,
    ORIG_PCKN varchar,
    ORIG_PCK_IDC varchar,
    ORIG_PCK_NET numeric,
    ORIG_PCK_SID bigint,
    PRI integer,
    SID_M bigint,
    SN varchar,
    ST_ID bigint,
    -- status as read by the decanting search (same value as ST_ID)
    ST bigint GENERATED ALWAYS AS (ST_ID) STORED,
    U_ATF varchar,
    U_ATFKONYV varchar,
    U_T varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- MAKE_F: factories (gyartouzem)
CREATE TABLE MAKE_F (
    ID bigint NOT NULL PRIMARY KEY,
    AD varchar,
    C1 numeric,
    C2 numeric,
    C3 numeric,
    C4 numeric,
    C5 numeric,
    N varchar,
    SID_AD bigint,
    T1 varchar,
    T2 varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- MAKE_GYTC: production area store-group settings
CREATE TABLE MAKE_GYTC (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    ID_GYT bigint,
    ID_SGR_A bigint,
    ID_SGR_K bigint,
    ID_SGR_M bigint,
    NET numeric,
    T1 varchar,
    T2 varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- MAKE_M: manufacturing (gyartas) records; C1 = status
CREATE TABLE MAKE_M (
    ID bigint NOT NULL PRIMARY KEY,
    BD timestamp,
    C1 numeric,
    C2 bigint,
    C3 numeric,
    D timestamp,
    ID_F bigint,
    M_SID bigint,
    NET numeric,
    NET_R numeric,
    RW_ID bigint,
    R_ID bigint,
    SD timestamp,
    SN varchar,
    T1 varchar,
    T2 varchar,
    W_ID bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- MAKE_MS: store moves made by a manufacturing (TY = kind)
CREATE TABLE MAKE_MS (
    ID bigint NOT NULL PRIMARY KEY,
    ID_GY bigint,
    ID_MH bigint,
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

CREATE SEQUENCE S_MAKE_ATF;
CREATE SEQUENCE S_MAKE_F;
CREATE SEQUENCE S_MAKE_GYTC;
CREATE SEQUENCE S_MAKE_M;
CREATE SEQUENCE S_MAKE_MS;
