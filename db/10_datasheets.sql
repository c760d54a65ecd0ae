-- Data sheets: DS_* (dynamic forms) and P_* (form data sheets).
-- Common columns: CMT note, ED/MD/XD created/modified/deleted time, ID_U/ID_UM/ID_UD the users, IV 1 = valid.

-- DS_CALC: data sheet form calculations
CREATE TABLE DS_CALC (
    ID bigint NOT NULL PRIMARY KEY,
    EXP varchar,
    FID varchar,
    ID_FLD bigint,
    ID_FORM bigint,
    TYPE varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_CAT: data sheet categories
CREATE TABLE DS_CAT (
    ID bigint NOT NULL PRIMARY KEY,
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

-- DS_DSH: data sheet history (organisation moves)
CREATE TABLE DS_DSH (
    ID bigint NOT NULL PRIMARY KEY,
    DSSN varchar,
    ID_DS bigint,
    ID_FRM bigint,
    ID_ORG bigint,
    ID_ORG_FROM bigint,
    LN integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_DSR: data sheet roles (TY 1 = boss role)
CREATE TABLE DS_DSR (
    ID bigint NOT NULL PRIMARY KEY,
    N varchar,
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

-- DS_DSRF: forms of a data sheet role (S startable, C closeable)
CREATE TABLE DS_DSRF (
    ID bigint NOT NULL PRIMARY KEY,
    C integer,
    ID_DSR bigint,
    ID_FRM bigint,
    S integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_DSRORG: organisation units of a data sheet role
CREATE TABLE DS_DSRORG (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_ORG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_DVP: default view permission of a role on a form
CREATE TABLE DS_DVP (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_FRM bigint,
    VPERM integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_F: data sheet forms (TN = data table name)
CREATE TABLE DS_F (
    ID bigint NOT NULL PRIMARY KEY,
    ABR varchar,
    FID_XML varchar,
    ID_CAT bigint,
    ID_T_UG bigint,
    ID_T_XC bigint,
    N varchar,
    NSN integer,
    TN varchar,
    VR varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_FCH: data sheet form child tables
CREATE TABLE DS_FCH (
    ID bigint NOT NULL PRIMARY KEY,
    FID_PAGE varchar,
    FID_REGIO varchar,
    ID_FRM bigint,
    TN varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_FFVP: field view permissions of a role
CREATE TABLE DS_FFVP (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_FLD bigint,
    ID_FRM bigint,
    VPERM integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_FLD: data sheet form fields
CREATE TABLE DS_FLD (
    ID bigint NOT NULL PRIMARY KEY,
    CMBV varchar,
    CN varchar,
    DV varchar,
    FID_PAGE varchar,
    FID_REGIO varchar,
    ID_FRM bigint,
    MFX integer,
    N varchar,
    N_FRM varchar,
    TN varchar,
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

-- DS_LN: data sheet translations
CREATE TABLE DS_LN (
    ID bigint NOT NULL PRIMARY KEY,
    ENG varchar,
    GER varchar,
    HUN varchar,
    ID_FRM bigint,
    NAME varchar,
    ROM varchar,
    SLK varchar,
    UKR varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_MF: main fields of a form
CREATE TABLE DS_MF (
    ID bigint NOT NULL PRIMARY KEY,
    ID_FRM bigint,
    N_FLD varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_MODEL: form model tree
CREATE TABLE DS_MODEL (
    ID bigint NOT NULL PRIMARY KEY,
    ID_ELEM bigint,
    ID_FORM bigint,
    ID_PARENT bigint,
    TYPE varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_MODEL_ATTRIBS: form model node attributes
CREATE TABLE DS_MODEL_ATTRIBS (
    ID bigint NOT NULL PRIMARY KEY,
    ID_ELEM bigint,
    ID_FORM bigint,
    NAME varchar,
    VAL varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_N: data sheet notifications
CREATE TABLE DS_N (
    ID bigint NOT NULL PRIMARY KEY,
    F integer,
    ID_DEP bigint,
    ID_DEP_S bigint,
    ID_DS bigint,
    ID_FRM bigint,
    S integer,
    SN varchar,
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

-- DS_ND: last notification query/new dates per department
CREATE TABLE DS_ND (
    ID bigint NOT NULL PRIMARY KEY,
    D_LN timestamp,
    D_LQ timestamp,
    ID_DEP bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- DS_T: data sheet texts (xml calc, user guide)
CREATE TABLE DS_T (
    ID bigint NOT NULL PRIMARY KEY,
    CONT varchar,
    TYPE varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_CAT: form (P) categories
CREATE TABLE P_CAT (
    ID bigint NOT NULL PRIMARY KEY,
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

-- P_DATA: form (P) data values per log
CREATE TABLE P_DATA (
    ID bigint NOT NULL PRIMARY KEY,
    DYN integer,
    ID_F bigint,
    ID_FRM bigint,
    ID_LOG bigint,
    TYPE integer,
    V_NUM numeric,
    V_STR varchar,
    V_TIM timestamp,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_DS: form (P) data sheets
CREATE TABLE P_DS (
    ID bigint NOT NULL PRIMARY KEY,
    CLN integer,
    I1 varchar,
    I2 varchar,
    I3 varchar,
    ID_DEP bigint,
    ID_F bigint,
    ID_LU bigint,
    LT timestamp,
    SN bigint,
    ST integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_DSR: form (P) roles
CREATE TABLE P_DSR (
    ID bigint NOT NULL PRIMARY KEY,
    N varchar,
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

-- P_DSRF: forms of a P role
CREATE TABLE P_DSRF (
    ID bigint NOT NULL PRIMARY KEY,
    C integer,
    ID_DSR bigint,
    ID_F bigint,
    S integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_DSRORG: organisation units of a P role
CREATE TABLE P_DSRORG (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_ORG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_DSSN: next serial number per P form
CREATE TABLE P_DSSN (
    ID bigint NOT NULL PRIMARY KEY,
    ID_F bigint,
    NSN integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_DVP: default view permission of a P role
CREATE TABLE P_DVP (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_F bigint,
    VPERM integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_F: P forms
CREATE TABLE P_F (
    ID bigint NOT NULL PRIMARY KEY,
    ABR varchar,
    IDXML bigint,
    ID_ALG bigint,
    ID_BEV bigint,
    ID_CAT bigint,
    ID_GU bigint,
    N varchar,
    VR numeric,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_FFVP: field view permissions of a P role
CREATE TABLE P_FFVP (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DSR bigint,
    ID_F bigint,
    ID_FL bigint,
    VPERM integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_FLD: P form fields
CREATE TABLE P_FLD (
    ID bigint NOT NULL PRIMARY KEY,
    ID_FIELD bigint,
    ID_FORM bigint,
    ID_FX bigint,
    ID_PAGE bigint,
    ID_R bigint,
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

-- P_LOG: P data sheet log versions
CREATE TABLE P_LOG (
    ID bigint NOT NULL PRIMARY KEY,
    ID_DS bigint,
    LN integer,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_MF: main fields (1..3) of a P form
CREATE TABLE P_MF (
    ID bigint NOT NULL PRIMARY KEY,
    ID_F bigint,
    ID_FLD1 bigint,
    ID_FLD2 bigint,
    ID_FLD3 bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_N: P data sheet notifications
CREATE TABLE P_N (
    ID bigint NOT NULL PRIMARY KEY,
    F integer,
    ID_DEP bigint,
    ID_DEP_S bigint,
    ID_DS bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_SD: P data sheet binary data
CREATE TABLE P_SD (
    ID bigint NOT NULL PRIMARY KEY,
    CON bytea,
    DYN integer,
    ID_FLD bigint,
    ID_LOG bigint,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

-- P_T: P form texts
CREATE TABLE P_T (
    ID bigint NOT NULL PRIMARY KEY,
    CONT varchar,
    TYPE varchar,
    CMT varchar,
    ED timestamp,
    MD timestamp,
    XD timestamp,
    ID_U bigint,
    ID_UM bigint,
    ID_UD bigint,
    IV integer
);

CREATE SEQUENCE S_DS_CALC;
CREATE SEQUENCE S_DS_CAT;
CREATE SEQUENCE S_DS_DSH;
CREATE SEQUENCE S_DS_DSR;
CREATE SEQUENCE S_DS_DSRF;
CREATE SEQUENCE S_DS_DSRORG;
CREATE SEQUENCE S_DS_DVP;
CREATE SEQUENCE S_DS_F;
CREATE SEQUENCE S_DS_FCH;
CREATE SEQUENCE S_DS_FLD;
CREATE SEQUENCE S_DS_LN;
CREATE SEQUENCE S_DS_MF;
CREATE SEQUENCE S_DS_MODEL;
CREATE SEQUENCE S_DS_MODEL_ATTRIBS;
CREATE SEQUENCE S_DS_N;
CREATE SEQUENCE S_DS_ND;
CREATE SEQUENCE S_DS_T;
CREATE SEQUENCE S_P_CAT;
CREATE SEQUENCE S_P_DATA;
CREATE SEQUENCE S_P_DS;
CREATE SEQUENCE S_P_DSR;
CREATE SEQUENCE S_P_DSRF;
CREATE SEQUENCE S_P_DSRORG;
CREATE SEQUENCE S_P_DSSN;
CREATE SEQUENCE S_P_F;
CREATE SEQUENCE S_P_FFVP;
CREATE SEQUENCE S_P_FLD;
CREATE SEQUENCE S_P_LOG;
CREATE SEQUENCE S_P_N;
CREATE SEQUENCE S_P_SD;
CREATE SEQUENCE S_P_T;
