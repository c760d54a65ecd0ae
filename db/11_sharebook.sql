-- Share book.
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users, IV 1 = valid.

-- SH_BI: share book entries (changes of value)
CREATE TABLE SH_BI (
    ID bigint NOT NULL PRIMARY KEY,
    CH_VAL_CH numeric,
    D_CH timestamp,
    GR bigint,
    ID_SB bigint,
    SH_VAL_CH numeric,
    SID_PX bigint,
    SID_SH bigint,
    SNR varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- SH_CHD: dividend changes per share book row
CREATE TABLE SH_CHD (
    ID bigint NOT NULL PRIMARY KEY,
    CH_VAL numeric,
    D_CH timestamp,
    D_SH timestamp,
    ID_SB bigint,
    M integer,
    SH_VAL numeric,
    SID_SIG bigint,
    SNR varchar,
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

-- SH_DIV: dividend payments
CREATE TABLE SH_DIV (
    ID bigint NOT NULL PRIMARY KEY,
    AV_VAL numeric,
    C numeric,
    D_DIV timestamp,
    D_SH timestamp,
    ENC varchar,
    FN varchar,
    M integer,
    RUP numeric,
    SID_SIG bigint,
    SUMVAL numeric,
    SUM_SV numeric,
    T varchar,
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

-- SH_DUP: uploaded share documents
CREATE TABLE SH_DUP (
    ID bigint NOT NULL PRIMARY KEY,
    D_UP timestamp,
    FN_UP varchar,
    ID_T bigint,
    ID_TY bigint,
    SID_P bigint,
    SNR varchar,
    TY_P integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- SH_S: shares
CREATE TABLE SH_S (
    ID bigint NOT NULL PRIMARY KEY,
    D_L timestamp,
    NR integer,
    SBNR varchar,
    SNR varchar,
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

-- SH_SB: share book rows
CREATE TABLE SH_SB (
    ID bigint NOT NULL PRIMARY KEY,
    AD_PX varchar,
    AD_SH varchar,
    CH_VAL numeric,
    D_CH timestamp,
    D_DIV timestamp,
    D_E timestamp,
    GR bigint,
    N_PX varchar,
    N_SH varchar,
    RNR varchar,
    SID_AGP bigint,
    SID_PX bigint,
    SID_SH bigint,
    SID_SIG bigint,
    SN integer,
    SNR varchar,
    TR_VAL numeric,
    TY varchar,
    VAL numeric,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

CREATE SEQUENCE S_SH_BI;
CREATE SEQUENCE S_SH_CHD;
CREATE SEQUENCE S_SH_DIV;
CREATE SEQUENCE S_SH_DUP;
CREATE SEQUENCE S_SH_S;
CREATE SEQUENCE S_SH_SB;
