package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;

public class bl_stk_services {

    public static QueryResponse mod_stk_pgr_attr_value( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrvalue", "attrnote", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 1,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}",
				ser_par );
	}

    public QueryResponse mod_stk_pgr_attr_idvalue( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrvalue", "attrnote", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 1,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}",
				ser_par );
	}



	public static QueryResponse drop_stk_pgr_attr_value( Connection c, Hashtable ht ) {

		String ser_par[] = { "attrvalid", "attrid", "partnerid", "partnersid", "partnermd", "addressid" };

		return newmoddrop_stk_gr_attr_value_id_value( c, ht, 2,
				"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
				"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
				"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
				"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
				"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
				"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
				ser_par );
	}
}
