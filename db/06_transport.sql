-- Transport planning (fuvarszervezes, FUV_*): vehicles, the transport data of the orders
-- (data heads / items), the planned transports with their stations, delivery address data,
-- store move connections, the EKAER (road freight reporting) tables; S_* generators.
-- Common columns: CMT note, NPCMT non-public note, ED/MD/XD created/modified/deleted time,
-- ID_U/ID_UM/ID_UD the users (LAW_U.ID), IV 1 = valid row, 0 = deleted.
-- C1.., D1.., N1.., T1.. are the free integer / time / number / text slots of a row; where the
-- code gives a slot a meaning it is noted at the table.
-- GPS coordinates and the goods receiving times of an address are kept as the texts the user
-- typed (GPS_H longitude, GPS_SZ latitude).

-- FUV_C: vehicles. PLN plate number, N name, IC icon, TY type (ALL_REG dictionary 69: 0 own,
-- 1 contractor, 2 courier), SID_P1..SID_P3 the usual drivers (STK_P.SID), CAP capacity (kg),
-- WGT own weight, CAT category flag, E_PAY 1 = pays road toll, RAKLAP pallet places,
-- W/L/H size (cm), SP average speed (km/h), AX axles, PT_F/PT_V fixed / variable packing time
-- (minutes), TR 1 = can pull a trailer, TR_* the trailer's plate, capacity, pallet places,
-- weight and size, FJ nationality sign.
CREATE SEQUENCE S_FUV_C;
CREATE TABLE FUV_C (
  ID bigint PRIMARY KEY,
  N varchar,
  PLN varchar,
  IC varchar,
  TY integer,
  SID_P1 bigint,
  SID_P2 bigint,
  SID_P3 bigint,
  CAP numeric,
  WGT numeric,
  CAT integer,
  E_PAY integer,
  RAKLAP numeric,
  W numeric,
  L numeric,
  H numeric,
  SP numeric,
  AX integer,
  PT_F numeric,
  PT_V numeric,
  TR integer,
  TR_PLN varchar,
  TR_CAP numeric,
  TR_RAKLAP numeric,
  TR_WGT numeric,
  TR_W numeric,
  TR_L numeric,
  TR_H numeric,
  FJ varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- FUV_PM: transports (fuvar, plan main). TY 0 planned transport of our own, 1 the customer
-- collects, 2 the supplier delivers (ALL_REG dictionary 70); TY_LOC inland / EU / abroad;
-- F_D the transport day, FST the time at the first station, BT loading start, RT return time;
-- N name, NR_F number of the transport on the day; ID_S the store it starts from, SID_AD_S the
-- store's address (STK_P_AD.SID_AD) and GPS_SZ_S/GPS_H_S its coordinates; ID_C the vehicle
-- (FUV_C), IS_TR 1 = with trailer, SID_P1/N_P1 and SID_P2/N_P2 the drivers; W_TO weight to
-- deliver, RAKLAP pallets (sums of the stations); RP return path; C1 status (0 editable,
-- 1 closed, 2 delivered).
CREATE SEQUENCE S_FUV_PM;
CREATE TABLE FUV_PM (
  ID bigint PRIMARY KEY,
  TY integer,
  TY_LOC integer,
  F_D timestamp,
  FST timestamp,
  BT timestamp,
  RT timestamp,
  N varchar,
  NR_F integer,
  ID_S bigint,
  SID_AD_S bigint,
  GPS_SZ_S varchar,
  GPS_H_S varchar,
  ID_C bigint,
  IS_TR integer,
  SID_P1 bigint,
  N_P1 varchar,
  SID_P2 bigint,
  N_P2 varchar,
  W_TO numeric,
  RAKLAP numeric,
  RP numeric,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_PM_F_D ON FUV_PM (F_D);

-- FUV_PH: stations of a transport (allomas, plan head). ID_PM the transport, NR_ST the order
-- of the station; AT arrival, BT begin, E_T end time; U_T travel time, PT_F/PT_V packing
-- times, P_T rest time, O_T other time (minutes), PL path length (km); the partner (SID_P, PN)
-- and address (SID_AD, Z zip, O country, M county, V city, U street, GPS_H/GPS_SZ) of the
-- station; WGT_TO / WGT_FROM weight delivered to / taken from it, RAKLAP / RAKLAP_FEL pallets
-- unloaded / loaded; T3 the message to the carrier.
CREATE SEQUENCE S_FUV_PH;
CREATE TABLE FUV_PH (
  ID bigint PRIMARY KEY,
  ID_PM bigint,
  NR_ST integer,
  AT timestamp,
  BT timestamp,
  E_T timestamp,
  U_T numeric,
  PT_F numeric,
  PT_V numeric,
  P_T numeric,
  O_T numeric,
  PL numeric,
  SID_P bigint,
  PN varchar,
  SID_AD bigint,
  Z varchar,
  O varchar,
  M varchar,
  V varchar,
  U varchar,
  GPS_H varchar,
  GPS_SZ varchar,
  WGT_TO numeric,
  WGT_FROM numeric,
  RAKLAP numeric,
  RAKLAP_FEL numeric,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_PH_ID_PM ON FUV_PH (ID_PM);

-- FUV_DH: transport data heads: what is to be carried for one order (customer order TY_O 0,
-- supplier order 1, other transport 2, ID_OH the order head; other transports have
-- ID_OH = -(the paired head's ID)). ID_PH the station it is planned on (NULL: not planned);
-- DR requested date, DB/DE the delivery window; TY_LOC 0 inland, 1 EU, 2 other abroad; DEL who
-- delivers (0 we, 1 the customer, 2 the supplier, 3 other); ID_S the serving store; partner
-- SID_P / PN and address SID_AD, Z1/Z2 the first one / two digits of the zip Z, O country,
-- M county, V city, U street; NR_O the order number; WGT / WGT_PCK weight of goods / packing,
-- RAKLAP pallets (sums of the items); N 1 = new or changed (not yet seen by the planner),
-- IR the order status; T1 e-mail of the contact, T3 message to the carrier, T10 currency.
CREATE SEQUENCE S_FUV_DH;
CREATE TABLE FUV_DH (
  ID bigint PRIMARY KEY,
  ID_PH bigint,
  ID_OH bigint,
  TY_O integer,
  DR timestamp,
  DB timestamp,
  DE timestamp,
  TY_LOC integer,
  DEL integer,
  ID_S bigint,
  SID_P bigint,
  PN varchar,
  SID_AD bigint,
  Z1 varchar,
  Z2 varchar,
  Z varchar,
  O varchar,
  M varchar,
  V varchar,
  U varchar,
  NR_O varchar,
  WGT numeric,
  WGT_PCK numeric,
  RAKLAP numeric,
  N integer,
  IR integer,
  NPCMT varchar,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  C6 bigint, C7 bigint, C8 bigint, C9 bigint, C10 bigint,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  T6 varchar, T7 varchar, T8 varchar, T9 varchar, T10 varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_DH_ID_OH ON FUV_DH (ID_OH);
CREATE INDEX FUV_DH_ID_PH ON FUV_DH (ID_PH);

-- FUV_DI: transport data items: one order item (ID_OH / ID_OI) or a part of it on a data head
-- (ID_DH). TF 0 there, 1 back; TY item type (ALL_REG dictionary 71: 0 product, 1 sample,
-- 2 product return, 3 pack return); N 1 = new, IR ready; SID_M / MN / M_IC the matter, its name
-- and icon, BMN the name on the bill; NET quantity in unit ID_ME (name NME); SID_PCK / PCKN /
-- PCK_IC the packing, DB_PCK pieces of packing; WGT / WGT_PCK weight of goods / packing, OWGT
-- the original weight, RAKLAP pallets. C1 item type, C2 pack-partner matter id, C3 rebate
-- type, C4 status, C5 order type (direction, as FUV_DH.TY_O); N5 sale price; T2 label name,
-- T3 EKAER code, T4 VTSZ (customs tariff number), T5 article number.
-- V_MAKE_GYARTANDO_TERMEKEK (92_views_c.sql) reads ID, ID_OI, ID_OH, ID_DH, SID_M, MN,
-- SID_PCK, PCKN, NET, DB_PCK, NME, IV.
-- There is no TY_O here: the planner texts join FUV_DH and FUV_DI and name TY_O unqualified
-- (FUV_GET_LEFT_TREE, FUV_GET_RIGHT_TREE_ITEM, FUV_GET_UNREADABLE_ORDERS), so the direction is
-- only on the head (and in C5).
CREATE SEQUENCE S_FUV_DI;
CREATE TABLE FUV_DI (
  ID bigint PRIMARY KEY,
  ID_DH bigint,
  ID_OH bigint,
  ID_OI bigint,
  TF integer,
  TY integer,
  N integer,
  IR integer,
  SID_M bigint,
  MN varchar,
  M_IC varchar,
  BMN varchar,
  NET numeric,
  ID_ME bigint,
  NME varchar,
  SID_PCK bigint,
  PCKN varchar,
  PCK_IC varchar,
  DB_PCK numeric,
  WGT numeric,
  WGT_PCK numeric,
  OWGT numeric,
  RAKLAP numeric,
  C1 bigint, C2 bigint, C3 bigint, C4 bigint, C5 bigint,
  D1 timestamp, D2 timestamp, D3 timestamp, D4 timestamp, D5 timestamp,
  N1 numeric, N2 numeric, N3 numeric, N4 numeric, N5 numeric,
  T1 varchar, T2 varchar, T3 varchar, T4 varchar, T5 varchar,
  NPCMT varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_DI_ID_DH ON FUV_DI (ID_DH);
CREATE INDEX FUV_DI_ID_OI ON FUV_DI (ID_OI);

-- FUV_CON: the store move items (STO_MI, ID_MI, quantity NET, lot IDC) given out for a data
-- item (ID_DI, order item ID_OI); NR_MH the store move's number; C1 the store move head
-- (STO_MH.ID), C2 / T2 the delivery note (id / number) it went on, C3 1 = printed, T3 shelf
-- number, N1 the item type (0 delivery note item, 1 store move list item).
CREATE SEQUENCE S_FUV_CON;
CREATE TABLE FUV_CON (
  ID bigint PRIMARY KEY,
  ID_DI bigint,
  ID_OI bigint,
  ID_MI bigint,
  NET numeric,
  IDC varchar,
  NR_MH varchar,
  C1 bigint, C2 bigint, C3 bigint,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_CON_ID_DI ON FUV_CON (ID_DI);
CREATE INDEX FUV_CON_ID_MI ON FUV_CON (ID_MI);

-- FUV_PADD: transport data of a delivery address (SID_AD of partner SID_P): GPS coordinates,
-- HID bridge, UDVAR yard, LEJTO ramp, KAPU gate, SULY weight limit (texts), MAX_AM_L/W/H the
-- largest vehicle's length / width / height (cm), OL other limits, SID_CP contact person
-- (STK_P.SID), ARUATV_BT / ARUATV_ET goods receiving from / until (texts like 08:00); CMT the
-- message to the carrier.
CREATE SEQUENCE S_FUV_PADD;
CREATE TABLE FUV_PADD (
  ID bigint PRIMARY KEY,
  SID_P bigint,
  SID_AD bigint,
  GPS_H varchar,
  GPS_SZ varchar,
  HID varchar,
  UDVAR varchar,
  LEJTO varchar,
  KAPU varchar,
  SULY varchar,
  MAX_AM_L numeric,
  MAX_AM_W numeric,
  MAX_AM_H numeric,
  OL varchar,
  SID_CP bigint,
  ARUATV_BT varchar,
  ARUATV_ET varchar,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);
CREATE INDEX FUV_PADD_SID_AD ON FUV_PADD (SID_AD);

-- FUV_IRSZ1: regions by the first digit of the (Hungarian) zip code: IRSZ1 the digit, N name.
CREATE TABLE FUV_IRSZ1 (
  ID bigint PRIMARY KEY,
  IRSZ1 varchar,
  N varchar
);

-- FUV_IRSZ2: areas by the first two digits of the zip code: IRSZ2 the number, VAROS the city.
CREATE TABLE FUV_IRSZ2 (
  ID bigint PRIMARY KEY,
  IRSZ2 integer,
  VAROS varchar
);

-- FUV_EKAER: EKAER risk list: customs tariff prefixes (VTSZ) whose goods must be reported,
-- NM name, TY transport type, EX excluded tariff numbers, LIMV / LIMQ value / quantity limit.
CREATE SEQUENCE S_FUV_EKAER;
CREATE TABLE FUV_EKAER (
  ID bigint PRIMARY KEY,
  VTSZ varchar,
  NM varchar,
  TY integer,
  EX varchar,
  LIMV numeric,
  LIMQ numeric,
  C1 bigint, C2 bigint, C3 bigint,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- FUV_EKAER_U: EKAER login of a user: U_ID the user (LAW_U.ID), UN user name, JM password,
-- T1 the signing key of the requests.
CREATE TABLE FUV_EKAER_U (
  ID bigint PRIMARY KEY,
  U_ID bigint,
  UN varchar,
  JM varchar,
  C1 bigint, C2 bigint, C3 bigint,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- FUV_EKAER_XML: EKAER reports of a transport (ID_PM, day F_D) for a partner (SID_P): PLT
-- plate number, NR the EKAER number(s) got back, XMLTXT the report sent, XMLTXT_RESP the
-- answer, XSLTN the stylesheet used.
CREATE SEQUENCE S_FUV_EKAER_XML;
CREATE TABLE FUV_EKAER_XML (
  ID bigint PRIMARY KEY,
  ID_PM bigint,
  SID_P bigint,
  F_D timestamp,
  PLT varchar,
  NR varchar,
  XMLTXT text,
  XMLTXT_RESP text,
  XSLTN varchar,
  C1 bigint, C2 bigint, C3 bigint,
  T1 varchar, T2 varchar, T3 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- FUV_EKAER_XML_TCN: EKAER numbers (TCN) got for the order items (ID_OH / ID_OI, direction
-- TY_O) of a transport (ID_PM, day F_D).
CREATE SEQUENCE S_FUV_EKAER_XML_TCN;
CREATE TABLE FUV_EKAER_XML_TCN (
  ID bigint PRIMARY KEY,
  ID_OH bigint,
  ID_OI bigint,
  ID_PM bigint,
  F_D timestamp,
  TY_O integer,
  TCN varchar,
  C1 bigint, C2 bigint, C3 bigint,
  T1 varchar, T2 varchar,
  D1 timestamp,
  N1 numeric,
  CMT varchar,
  ED timestamp DEFAULT now(), MD timestamp DEFAULT now(), XD timestamp,
  ID_U bigint, ID_UM bigint, ID_UD bigint,
  IV integer DEFAULT 1
);

-- FUVAR: transports as an earlier transport program left them (read only by the partner
-- module's transport lists, stkp_gf / stkp_gf2): DATUM the day, KOCSI the car, SORSZ the
-- order in the round, IRSZ the zip code, VAROS the city. The code names its columns quoted in
-- upper case.
CREATE TABLE FUVAR (
  "DATUM" varchar,
  "KOCSI" integer,
  "SORSZ" integer,
  "IRSZ" integer,
  "VAROS" varchar
);
