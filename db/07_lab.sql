-- Lab: certificates, house standards, measurements, recipes and properties.
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users, IV 1 = valid.

-- LAB2_CA: certificate (v2) attributes
CREATE TABLE LAB2_CA (
    ID bigint NOT NULL PRIMARY KEY,
    ID_CH bigint,
    ID_CI bigint,
    MAX numeric,
    MIN numeric,
    N varchar,
    N_ID_REG bigint,
    SI varchar,
    SI_ID_REG bigint,
    TXT varchar,
    TXT_ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB2_CH: certificate (v2) heads, linked to delivery / store move / sale
CREATE TABLE LAB2_CH (
    ID bigint NOT NULL PRIMARY KEY,
    CNR varchar,
    DN varchar,
    FID_P_S varchar,
    GD timestamp,
    ID_DH bigint,
    ID_MH bigint,
    ID_SA bigint,
    LN varchar,
    N_P_C varchar,
    N_P_S varchar,
    P_AD_C varchar,
    P_AD_S varchar,
    REF varchar,
    SID_P_C bigint,
    SID_P_S bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB2_CI: certificate (v2) items
CREATE TABLE LAB2_CI (
    ID bigint NOT NULL PRIMARY KEY,
    CSZ_PM varchar,
    ID_CH bigint,
    ID_PACKPM bigint,
    ID_PM bigint,
    NET numeric,
    N_PACK varchar,
    N_PM varchar,
    QLCD varchar,
    QL_ID_REG bigint,
    QUAL varchar,
    SI varchar,
    SID_M bigint,
    SID_PACK bigint,
    SI_ID_REG bigint,
    WP varchar,
    WP_ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB2_CSN: certificate (v2) attribute values per serial number
CREATE TABLE LAB2_CSN (
    ID bigint NOT NULL PRIMARY KEY,
    ID_CA bigint,
    ID_CH bigint,
    ID_CI bigint,
    NA varchar,
    SN varchar,
    SNLOG varchar,
    SNNET numeric,
    SNSI varchar,
    TXTVAL varchar,
    TXTVAL_ID_REG bigint,
    VAL numeric,
    VALSI varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_CA: certificate attributes
CREATE TABLE LAB_CA (
    ID bigint NOT NULL PRIMARY KEY,
    ID_CH bigint,
    ID_CI bigint,
    MAX numeric,
    MIN numeric,
    N varchar,
    N_ID_REG bigint,
    SI varchar,
    SI_ID_REG bigint,
    TXT varchar,
    TXT_ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_CH: certificate heads
CREATE TABLE LAB_CH (
    ID bigint NOT NULL PRIMARY KEY,
    CNR varchar,
    DN varchar,
    FID_P_S varchar,
    GD timestamp,
    LN varchar,
    N_P_C varchar,
    N_P_S varchar,
    P_AD_C varchar,
    P_AD_S varchar,
    REF varchar,
    SID_P_C bigint,
    SID_P_S bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_CI: certificate items (matter, pack, quality)
CREATE TABLE LAB_CI (
    ID bigint NOT NULL PRIMARY KEY,
    CSZ_PM varchar,
    ID_CH bigint,
    ID_PACKPM bigint,
    ID_PM bigint,
    NET numeric,
    N_PACK varchar,
    N_PM varchar,
    QLCD varchar,
    QL_ID_REG bigint,
    QUAL varchar,
    SI varchar,
    SID_M bigint,
    SID_PACK bigint,
    SI_ID_REG bigint,
    WP varchar,
    WP_ID_REG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_CSN: certificate attribute values per serial number
CREATE TABLE LAB_CSN (
    ID bigint NOT NULL PRIMARY KEY,
    ID_CA bigint,
    ID_CH bigint,
    ID_CI bigint,
    NA varchar,
    SN varchar,
    SNLOG varchar,
    SNNET numeric,
    SNSI varchar,
    TXTVAL varchar,
    TXTVAL_ID_REG bigint,
    VAL numeric,
    VALSI varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_HSZ: house standards (haziszabvany) per matter
CREATE TABLE LAB_HSZ (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    D1 timestamp,
    D2 timestamp,
    ID_W bigint,
    N varchar,
    NR varchar,
    SID_M bigint,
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

-- LAB_HSZI: house standard items: property limits (F..T)
CREATE TABLE LAB_HSZI (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    C3 numeric,
    F numeric,
    ID_HSZ bigint,
    ID_PROP bigint,
    IT integer,
    T numeric,
    T1 varchar,
    T2 varchar,
    T3 varchar,
    VAR integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_MSH: lab measurement heads (per matter and serial number)
CREATE TABLE LAB_MSH (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    CD varchar,
    D1 timestamp,
    D2 timestamp,
    IDC varchar,
    ID_HSZ bigint,
    ID_S bigint,
    ID_W bigint,
    LD timestamp,
    LOGNR varchar,
    QUAL bigint,
    SID_M bigint,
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

-- LAB_MSI: lab measurement items (measured property values)
CREATE TABLE LAB_MSI (
    ID bigint NOT NULL PRIMARY KEY,
    F numeric,
    IDC varchar,
    ID_MSH bigint,
    ID_PROP bigint,
    ISU integer,
    ME bigint,
    T numeric,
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

-- LAB_R: recipes (receptura) of a matter
CREATE TABLE LAB_R (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    C3 numeric,
    D1 timestamp,
    D2 timestamp,
    D3 timestamp,
    IM integer,
    N varchar,
    O integer,
    REU integer,
    SID bigint,
    SID_M bigint,
    ST integer,
    T1 varchar,
    T2 varchar,
    T3 varchar,
    W numeric,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_RI: recipe items (component matters and amounts)
CREATE TABLE LAB_RI (
    ID bigint NOT NULL PRIMARY KEY,
    ANET numeric,
    ID_P bigint,
    ID_R bigint,
    NET numeric,
    SID_MC bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- LAB_RT: recipe technology steps
CREATE TABLE LAB_RT (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    C3 numeric,
    CHK_TXT varchar,
    D1 timestamp,
    D2 timestamp,
    D3 timestamp,
    DUR numeric,
    HATOA numeric,
    ID_R bigint,
    MVAL numeric,
    SEQ integer,
    SID_MC bigint,
    T1 varchar,
    T2 varchar,
    T3 varchar,
    TEMP numeric,
    TXT_VAL varchar,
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

-- LAB_TUL: measurable properties (tulajdonsag)
CREATE TABLE LAB_TUL (
    ID bigint NOT NULL PRIMARY KEY,
    C1 numeric,
    C2 numeric,
    D1 timestamp,
    D2 timestamp,
    ID_REG bigint,
    IM integer,
    SI_ID_REG bigint,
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

CREATE SEQUENCE S_LAB2_CA;
CREATE SEQUENCE S_LAB2_CH;
CREATE SEQUENCE S_LAB2_CI;
CREATE SEQUENCE S_LAB2_CSN;
CREATE SEQUENCE S_LAB_CA;
CREATE SEQUENCE S_LAB_CH;
CREATE SEQUENCE S_LAB_CI;
CREATE SEQUENCE S_LAB_CSN;
CREATE SEQUENCE S_LAB_HSZ;
CREATE SEQUENCE S_LAB_HSZI;
CREATE SEQUENCE S_LAB_MSH;
CREATE SEQUENCE S_LAB_MSI;
CREATE SEQUENCE S_LAB_R;
CREATE SEQUENCE S_LAB_RI;
CREATE SEQUENCE S_LAB_RT;
CREATE SEQUENCE S_LAB_TUL;

-- a valid house standard name is unique (insert of a taken name reports lab_haziszabvany_name_exists)
CREATE UNIQUE INDEX LAB_HSZ_N_VALID ON LAB_HSZ (N) WHERE IV = 1;
