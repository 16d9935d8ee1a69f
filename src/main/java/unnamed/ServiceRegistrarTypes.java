package unnamed;

// Placeholders for the classes ServiceRegistrar.d binds and the encoders it binds them to, named
// nowhere else (the text-recognition SDK's log-event types, stripped from this build).

/** The encoder configuration ServiceRegistrar.d fills in. */
interface dl {
    void a(Class type, ErrorHandler encoder);
}

final class lb {}
final class sv1 {}
final class wz1 {}
final class tv1 {}
final class bw1 {}
final class zv1 {}
final class aw1 {}
final class fu1 {}
final class eu1 {}
final class fv1 {}
final class iz1 {}
final class du1 {}
final class cu1 {}
final class lx1 {}
final class t02 {}
final class bv1 {}
final class ru1 {}
final class mx1 {}
final class dz1 {}
final class gz1 {}
final class cz1 {}
final class fw1 {}
final class s02 {}
final class gw1 {}
final class ux1 {}
final class xx1 {}
final class wx1 {}
final class vx1 {}
final class jy1 {}
final class ky1 {}
final class my1 {}
final class ly1 {}
final class ew1 {}
final class ny1 {}
final class oy1 {}
final class py1 {}
final class qy1 {}
final class uy1 {}
final class ty1 {}
final class iy1 {}
final class jv1 {}
final class gy1 {}
final class cy1 {}
final class hy1 {}
final class hz1 {}
final class e02 {}
final class kt1 {}
final class ht1 {}
final class gt1 {}
final class it1 {}
final class nt1 {}
final class mt1 {}
final class ot1 {}
final class vt1 {}
final class wt1 {}
final class xt1 {}
final class yt1 {}
final class nd1 {}
final class rd1 {}
final class pd1 {}
final class hv1 {}
final class gu1 {}
final class la1 {}
final class ja1 {}
final class pu1 {}
final class pa1 {}
final class na1 {}
final class mb1 {}
final class ta1 {}
final class ra1 {}
final class bc1 {}
final class wb1 {}
final class jc1 {}
final class hc1 {}
final class ld1 {}
final class id1 {}
final class nc1 {}
final class lc1 {}
final class rc1 {}
final class pc1 {}
final class n02 {}
final class g02 {}
final class k02 {}
final class j02 {}
final class h02 {}
final class m02 {}
final class l02 {}
final class o02 {}
final class i02 {}
final class r02 {}
final class q02 {}
final class p02 {}
final class kz1 {}
final class gv1 {}
final class kv1 {}
final class et1 {}
final class cv1 {}
final class iv1 {}
final class qu1 {}
final class iu1 {}
final class ju1 {}
final class hu1 {}
final class ku1 {}
final class dw1 {}
final class cw1 {}
final class e7 {}
final class b02 {}
final class d02 {}
final class c02 {}
final class ct1 {}
final class bu1 {}
final class au1 {}
final class zt1 {}
final class ix1 {}
final class kx1 {}
final class jx1 {}
final class jb1 {}
final class hb1 {}
final class nx1 {}
final class qx1 {}
final class ox1 {}
final class px1 {}
final class qb1 {}
final class ob1 {}
final class qz1 {}
final class pz1 {}
final class xz1 {}
final class zz1 {}
final class yx1 {}
final class by1 {}
final class zx1 {}
final class ay1 {}
final class ev1 {}
final class fc1 {}
final class dc1 {}
final class dv1 {}
final class su1 {}
final class rx1 {}
final class tx1 {}
final class sx1 {}
final class ub1 {}
final class sb1 {}
final class uw1 {}
final class vw1 {}
final class ww1 {}
final class bb1 {}
final class za1 {}
final class rw1 {}
final class sw1 {}
final class tw1 {}
final class xa1 {}
final class va1 {}
final class xw1 {}
final class yw1 {}
final class dx1 {}
final class ex1 {}
final class fb1 {}
final class db1 {}
final class nz1 {}
final class mz1 {}
final class lv1 {}
final class nv1 {}
final class mv1 {}
final class ov1 {}
final class vy1 {}
final class wy1 {}
final class zc1 {}
final class xc1 {}
final class rz1 {}
final class ry1 {}
final class sy1 {}
final class vc1 {}
final class tc1 {}
final class oz1 {}
final class qw1 {}
final class pw1 {}
final class mw1 {}
final class lw1 {}
final class nw1 {}
final class ow1 {}
final class kw1 {}
final class hw1 {}
final class jw1 {}
final class iw1 {}
final class gx1 {}
final class nu1 {}
final class fx1 {}
final class hx1 {}
final class mu1 {}
final class ou1 {}
final class jz1 {}
final class yy1 {}
final class uz1 {}
final class az1 {}
final class zy1 {}
final class sz1 {}
final class dd1 {}
final class bd1 {}
final class tz1 {}
final class lu1 {}

final class gl1 implements ErrorHandler { static final gl1 a = new gl1(); }
final class ns1 implements ErrorHandler { static final ns1 a = new ns1(); }
final class il1 implements ErrorHandler { static final il1 a = new il1(); }
final class ll1 implements ErrorHandler { static final ll1 a = new ll1(); }
final class jl1 implements ErrorHandler { static final jl1 a = new jl1(); }
final class nl1 implements ErrorHandler { static final nl1 a = new nl1(); }
final class vi1 implements ErrorHandler { static final vi1 a = new vi1(); }
final class ti1 implements ErrorHandler { static final ti1 a = new ti1(); }
final class mk1 implements ErrorHandler { static final mk1 a = new mk1(); }
final class lr1 implements ErrorHandler { static final lr1 a = new lr1(); }
final class ri1 implements ErrorHandler { static final ri1 a = new ri1(); }
final class pi1 implements ErrorHandler { static final pi1 a = new pi1(); }
final class eo1 implements ErrorHandler { static final eo1 a = new eo1(); }
final class xj1 implements ErrorHandler { static final xj1 a = new xj1(); }
final class dk1 implements ErrorHandler { static final dk1 a = new dk1(); }
final class vj1 implements ErrorHandler { static final vj1 a = new vj1(); }
final class fo1 implements ErrorHandler { static final fo1 a = new fo1(); }
final class fr1 implements ErrorHandler { static final fr1 a = new fr1(); }
final class hr1 implements ErrorHandler { static final hr1 a = new hr1(); }
final class dr1 implements ErrorHandler { static final dr1 a = new dr1(); }
final class xl1 implements ErrorHandler { static final xl1 a = new xl1(); }
final class hh1 implements ErrorHandler { static final hh1 a = new hh1(); }
final class zl1 implements ErrorHandler { static final zl1 a = new zl1(); }
final class vo1 implements ErrorHandler { static final vo1 a = new vo1(); }
final class bp1 implements ErrorHandler { static final bp1 a = new bp1(); }
final class zo1 implements ErrorHandler { static final zo1 a = new zo1(); }
final class xo1 implements ErrorHandler { static final xo1 a = new xo1(); }
final class tp1 implements ErrorHandler { static final tp1 a = new tp1(); }
final class vp1 implements ErrorHandler { static final vp1 a = new vp1(); }
final class zp1 implements ErrorHandler { static final zp1 a = new zp1(); }
final class xp1 implements ErrorHandler { static final xp1 a = new xp1(); }
final class wl1 implements ErrorHandler { static final wl1 a = new wl1(); }
final class bq1 implements ErrorHandler { static final bq1 a = new bq1(); }
final class fq1 implements ErrorHandler { static final fq1 a = new fq1(); }
final class hq1 implements ErrorHandler { static final hq1 a = new hq1(); }
final class jq1 implements ErrorHandler { static final jq1 a = new jq1(); }
final class pq1 implements ErrorHandler { static final pq1 a = new pq1(); }
final class rq1 implements ErrorHandler { static final rq1 a = new rq1(); }
final class lp1 implements ErrorHandler { static final lp1 a = new lp1(); }
final class wk1 implements ErrorHandler { static final wk1 a = new wk1(); }
final class pp1 implements ErrorHandler { static final pp1 a = new pp1(); }
final class np1 implements ErrorHandler { static final np1 a = new np1(); }
final class rp1 implements ErrorHandler { static final rp1 a = new rp1(); }
final class jr1 implements ErrorHandler { static final jr1 a = new jr1(); }
final class ws1 implements ErrorHandler { static final ws1 a = new ws1(); }
final class rh1 implements ErrorHandler { static final rh1 a = new rh1(); }
final class nh1 implements ErrorHandler { static final nh1 a = new nh1(); }
final class lh1 implements ErrorHandler { static final lh1 a = new lh1(); }
final class ph1 implements ErrorHandler { static final ph1 a = new ph1(); }
final class vh1 implements ErrorHandler { static final vh1 a = new vh1(); }
final class th1 implements ErrorHandler { static final th1 a = new th1(); }
final class xh1 implements ErrorHandler { static final xh1 a = new xh1(); }
final class zh1 implements ErrorHandler { static final zh1 a = new zh1(); }
final class bi1 implements ErrorHandler { static final bi1 a = new bi1(); }
final class gi1 implements ErrorHandler { static final gi1 a = new gi1(); }
final class ii1 implements ErrorHandler { static final ii1 a = new ii1(); }
final class zg1 implements ErrorHandler { static final zg1 a = new zg1(); }
final class dh1 implements ErrorHandler { static final dh1 a = new dh1(); }
final class bh1 implements ErrorHandler { static final bh1 a = new bh1(); }
final class sk1 implements ErrorHandler { static final sk1 a = new sk1(); }
final class xi1 implements ErrorHandler { static final xi1 a = new xi1(); }
final class wd1 implements ErrorHandler { static final wd1 a = new wd1(); }
final class ae1 implements ErrorHandler { static final ae1 a = new ae1(); }
final class rj1 implements ErrorHandler { static final rj1 a = new rj1(); }
final class ce1 implements ErrorHandler { static final ce1 a = new ce1(); }
final class ee1 implements ErrorHandler { static final ee1 a = new ee1(); }
final class af1 implements ErrorHandler { static final af1 a = new af1(); }
final class cf1 implements ErrorHandler { static final cf1 a = new cf1(); }
final class ge1 implements ErrorHandler { static final ge1 a = new ge1(); }
final class ie1 implements ErrorHandler { static final ie1 a = new ie1(); }
final class mf1 implements ErrorHandler { static final mf1 a = new mf1(); }
final class of1 implements ErrorHandler { static final of1 a = new of1(); }
final class uf1 implements ErrorHandler { static final uf1 a = new uf1(); }
final class wf1 implements ErrorHandler { static final wf1 a = new wf1(); }
final class vg1 implements ErrorHandler { static final vg1 a = new vg1(); }
final class xg1 implements ErrorHandler { static final xg1 a = new xg1(); }
final class yf1 implements ErrorHandler { static final yf1 a = new yf1(); }
final class dg1 implements ErrorHandler { static final dg1 a = new dg1(); }
final class fg1 implements ErrorHandler { static final fg1 a = new fg1(); }
final class hg1 implements ErrorHandler { static final hg1 a = new hg1(); }
final class rr1 implements ErrorHandler { static final rr1 a = new rr1(); }
final class zi1 implements ErrorHandler { static final zi1 a = new zi1(); }
final class vl1 implements ErrorHandler { static final vl1 a = new vl1(); }
final class tl1 implements ErrorHandler { static final tl1 a = new tl1(); }
final class zj1 implements ErrorHandler { static final zj1 a = new zj1(); }
final class pr1 implements ErrorHandler { static final pr1 a = new pr1(); }
final class nr1 implements ErrorHandler { static final nr1 a = new nr1(); }
final class tr1 implements ErrorHandler { static final tr1 a = new tr1(); }
final class ok1 implements ErrorHandler { static final ok1 a = new ok1(); }
final class zs1 implements ErrorHandler { static final zs1 a = new zs1(); }
final class at1 implements ErrorHandler { static final at1 a = new at1(); }
final class ys1 implements ErrorHandler { static final ys1 a = new ys1(); }
final class xr1 implements ErrorHandler { static final xr1 a = new xr1(); }
final class qk1 implements ErrorHandler { static final qk1 a = new qk1(); }
final class yk1 implements ErrorHandler { static final yk1 a = new yk1(); }
final class jh1 implements ErrorHandler { static final jh1 a = new jh1(); }
final class gk1 implements ErrorHandler { static final gk1 a = new gk1(); }
final class uk1 implements ErrorHandler { static final uk1 a = new uk1(); }
final class tj1 implements ErrorHandler { static final tj1 a = new tj1(); }
final class dj1 implements ErrorHandler { static final dj1 a = new dj1(); }
final class fj1 implements ErrorHandler { static final fj1 a = new fj1(); }
final class bj1 implements ErrorHandler { static final bj1 a = new bj1(); }
final class hj1 implements ErrorHandler { static final hj1 a = new hj1(); }
final class rl1 implements ErrorHandler { static final rl1 a = new rl1(); }
final class pl1 implements ErrorHandler { static final pl1 a = new pl1(); }
final class ud1 implements ErrorHandler { static final ud1 a = new ud1(); }
final class ss1 implements ErrorHandler { static final ss1 a = new ss1(); }
final class vs1 implements ErrorHandler { static final vs1 a = new vs1(); }
final class us1 implements ErrorHandler { static final us1 a = new us1(); }
final class fh1 implements ErrorHandler { static final fh1 a = new fh1(); }
final class oi1 implements ErrorHandler { static final oi1 a = new oi1(); }
final class mi1 implements ErrorHandler { static final mi1 a = new mi1(); }
final class ki1 implements ErrorHandler { static final ki1 a = new ki1(); }
final class xn1 implements ErrorHandler { static final xn1 a = new xn1(); }
final class bo1 implements ErrorHandler { static final bo1 a = new bo1(); }
final class zn1 implements ErrorHandler { static final zn1 a = new zn1(); }
final class we1 implements ErrorHandler { static final we1 a = new we1(); }
final class ye1 implements ErrorHandler { static final ye1 a = new ye1(); }
final class ho1 implements ErrorHandler { static final ho1 a = new ho1(); }
final class no1 implements ErrorHandler { static final no1 a = new no1(); }
final class jo1 implements ErrorHandler { static final jo1 a = new jo1(); }
final class lo1 implements ErrorHandler { static final lo1 a = new lo1(); }
final class ef1 implements ErrorHandler { static final ef1 a = new ef1(); }
final class gf1 implements ErrorHandler { static final gf1 a = new gf1(); }
final class gs1 implements ErrorHandler { static final gs1 a = new gs1(); }
final class es1 implements ErrorHandler { static final es1 a = new es1(); }
final class ps1 implements ErrorHandler { static final ps1 a = new ps1(); }
final class rs1 implements ErrorHandler { static final rs1 a = new rs1(); }
final class dp1 implements ErrorHandler { static final dp1 a = new dp1(); }
final class jp1 implements ErrorHandler { static final jp1 a = new jp1(); }
final class fp1 implements ErrorHandler { static final fp1 a = new fp1(); }
final class hp1 implements ErrorHandler { static final hp1 a = new hp1(); }
final class kk1 implements ErrorHandler { static final kk1 a = new kk1(); }
final class qf1 implements ErrorHandler { static final qf1 a = new qf1(); }
final class sf1 implements ErrorHandler { static final sf1 a = new sf1(); }
final class ik1 implements ErrorHandler { static final ik1 a = new ik1(); }
final class bk1 implements ErrorHandler { static final bk1 a = new bk1(); }
final class po1 implements ErrorHandler { static final po1 a = new po1(); }
final class to1 implements ErrorHandler { static final to1 a = new to1(); }
final class ro1 implements ErrorHandler { static final ro1 a = new ro1(); }
final class if1 implements ErrorHandler { static final if1 a = new if1(); }
final class kf1 implements ErrorHandler { static final kf1 a = new kf1(); }
final class dn1 implements ErrorHandler { static final dn1 a = new dn1(); }
final class fn1 implements ErrorHandler { static final fn1 a = new fn1(); }
final class hn1 implements ErrorHandler { static final hn1 a = new hn1(); }
final class oe1 implements ErrorHandler { static final oe1 a = new oe1(); }
final class qe1 implements ErrorHandler { static final qe1 a = new qe1(); }
final class ym1 implements ErrorHandler { static final ym1 a = new ym1(); }
final class zm1 implements ErrorHandler { static final zm1 a = new zm1(); }
final class bn1 implements ErrorHandler { static final bn1 a = new bn1(); }
final class ke1 implements ErrorHandler { static final ke1 a = new ke1(); }
final class me1 implements ErrorHandler { static final me1 a = new me1(); }
final class jn1 implements ErrorHandler { static final jn1 a = new jn1(); }
final class ln1 implements ErrorHandler { static final ln1 a = new ln1(); }
final class nn1 implements ErrorHandler { static final nn1 a = new nn1(); }
final class pn1 implements ErrorHandler { static final pn1 a = new pn1(); }
final class se1 implements ErrorHandler { static final se1 a = new se1(); }
final class ue1 implements ErrorHandler { static final ue1 a = new ue1(); }
final class yr1 implements ErrorHandler { static final yr1 a = new yr1(); }
final class as1 implements ErrorHandler { static final as1 a = new as1(); }
final class zk1 implements ErrorHandler { static final zk1 a = new zk1(); }
final class dl1 implements ErrorHandler { static final dl1 a = new dl1(); }
final class bl1 implements ErrorHandler { static final bl1 a = new bl1(); }
final class fl1 implements ErrorHandler { static final fl1 a = new fl1(); }
final class tq1 implements ErrorHandler { static final tq1 a = new tq1(); }
final class vq1 implements ErrorHandler { static final vq1 a = new vq1(); }
final class ng1 implements ErrorHandler { static final ng1 a = new ng1(); }
final class pg1 implements ErrorHandler { static final pg1 a = new pg1(); }
final class hs1 implements ErrorHandler { static final hs1 a = new hs1(); }
final class lq1 implements ErrorHandler { static final lq1 a = new lq1(); }
final class nq1 implements ErrorHandler { static final nq1 a = new nq1(); }
final class jg1 implements ErrorHandler { static final jg1 a = new jg1(); }
final class lg1 implements ErrorHandler { static final lg1 a = new lg1(); }
final class bs1 implements ErrorHandler { static final bs1 a = new bs1(); }
final class hm1 implements ErrorHandler { static final hm1 a = new hm1(); }
final class wm1 implements ErrorHandler { static final wm1 a = new wm1(); }
final class rm1 implements ErrorHandler { static final rm1 a = new rm1(); }
final class pm1 implements ErrorHandler { static final pm1 a = new pm1(); }
final class tm1 implements ErrorHandler { static final tm1 a = new tm1(); }
final class um1 implements ErrorHandler { static final um1 a = new um1(); }
final class nm1 implements ErrorHandler { static final nm1 a = new nm1(); }
final class fm1 implements ErrorHandler { static final fm1 a = new fm1(); }
final class lm1 implements ErrorHandler { static final lm1 a = new lm1(); }
final class jm1 implements ErrorHandler { static final jm1 a = new jm1(); }
final class tn1 implements ErrorHandler { static final tn1 a = new tn1(); }
final class nj1 implements ErrorHandler { static final nj1 a = new nj1(); }
final class rn1 implements ErrorHandler { static final rn1 a = new rn1(); }
final class vn1 implements ErrorHandler { static final vn1 a = new vn1(); }
final class lj1 implements ErrorHandler { static final lj1 a = new lj1(); }
final class pj1 implements ErrorHandler { static final pj1 a = new pj1(); }
final class vr1 implements ErrorHandler { static final vr1 a = new vr1(); }
final class xq1 implements ErrorHandler { static final xq1 a = new xq1(); }
final class br1 implements ErrorHandler { static final br1 a = new br1(); }
final class zq1 implements ErrorHandler { static final zq1 a = new zq1(); }
final class js1 implements ErrorHandler { static final js1 a = new js1(); }
final class rg1 implements ErrorHandler { static final rg1 a = new rg1(); }
final class tg1 implements ErrorHandler { static final tg1 a = new tg1(); }
final class ks1 implements ErrorHandler { static final ks1 a = new ks1(); }
final class jj1 implements ErrorHandler { static final jj1 a = new jj1(); }
