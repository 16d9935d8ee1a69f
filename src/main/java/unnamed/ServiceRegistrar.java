/*
 * Implements several unrelated callback roles in one class. Each interface method is a separate
 * entry point, and the only instance state, the type field, is read by c alone. Component specs,
 * byte arrays, Mac lookups, inputs of three kinds, encoder setup and executor lookup each pass
 * through one method, with no calls between these methods. The three static instances fix types 1
 * to 3, and initInstance creates a shared type-0 instance on demand.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

public final class ServiceRegistrar implements ComponentRegistrarProvider, Transform, Engine, ResultTransform, EncoderConfigurer, ComponentRegistrar2 {
    /**
     * Set within this class only by initInstance; it stays null until that is first called.
     */
    public static ServiceRegistrar sInstance;
    /** The context key of the datastore's nested-updateData guard (ChainedDataStore). */
    public static final ContextKey STORE_KEY = new ContextKey();
    /**
     * None of types 1 to 3 equals 9 or 10, so c on these shared instances always takes its default
     * branch.
     */
    public static final ServiceRegistrar typeOne = new ServiceRegistrar(1);
    public static final ServiceRegistrar typeTwo = new ServiceRegistrar(2);
    public static final ServiceRegistrar typeThree = new ServiceRegistrar(3);
    /**
     * Chooses the branch taken by c; the other methods never read it, and any int is accepted.
     */
    public final int type;

    public ServiceRegistrar(int type) {
        this.type = type;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls keep the
     * existing one, and the instance made here has type 0.
     */
    public static synchronized void initInstance() {
        if (sInstance == null) {
            sInstance = new ServiceRegistrar(0);
        }
    }

    // Named components get their factory wrapped; the rest pass through unchanged.
    @Override
    public List getComponents(ComponentRegistrar registrar) {
        // A new list is returned in the registrar's order, and the registrar's own list is only
        // read. An empty registrar gives an empty list.
        ArrayList list = new ArrayList<>();
        for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedFactory factory = new NamedFactory(0, name, component);
                // The rebuilt spec copies every field but the factory, which becomes a
                // NamedFactory built from 0, the name and the original spec.
                component = new ComponentSpec(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishers);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public Object apply(Object input) {
        // Returns its input unchanged. The cast throws ClassCastException for anything but a byte
        // array, while null passes through.
        return (byte[]) input;
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) {
        try {
            if (provider == null) {
                // Mac.getInstance with an explicit provider rejects a null provider, so null falls
                // back to the JCA search over installed providers.
                return Mac.getInstance(algorithm);
            }
            return Mac.getInstance(algorithm, provider);
        } catch (Throwable error) {
            // NoSuchAlgorithmException and any other failure from Mac.getInstance reach the caller
            // unwrapped.
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public Object c(Object input) {
        // Type 9 wraps an l12 in a pf0, and type 10 builds an nf0 from a q12 and its h and i
        // fields. Any other type, including 0 to 3 used here, expects a dq1. An input of the wrong
        // class throws ClassCastException.
        switch (this.type) {
            case 9:
                {
                    l12 source = (l12) input;
                    return new pf0(source);
                }
            case 10:
                {
                    q12 source = (q12) input;
                    return new nf0(source, source.h, source.i);
                }
            default:
                {
                    dq1 detection = (dq1) input;
                    zd1 frame = detection.d;
                    String extra = detection.i;
                    // The point list from mp1.b is used twice, directly and through mp1.a, so both
                    // values come from the same frame. text and extra become an empty string
                    // whenever cr1.b returns true for them.
                    List points = mp1.b(frame);
                    String text = detection.g;
                    return new nf0(cr1.b(text) ? "" : text, mp1.a(points), points, cr1.b(extra) ? "" : extra,
                            wp1.a(Arrays.asList(detection.c), new g12()), detection.h, detection.d.g);
                }
        }
    }

    /**
     * Passes each class with a value to config.a, one call per line, in the written order. Every
     * value is the static field a of another class, except for the uz1 entry.
     */
    public void d(dl config) {
        config.a(sv1.class, gl1.a);
        config.a(wz1.class, ns1.a);
        config.a(tv1.class, il1.a);
        config.a(bw1.class, ll1.a);
        config.a(zv1.class, jl1.a);
        config.a(aw1.class, nl1.a);
        config.a(fu1.class, vi1.a);
        config.a(eu1.class, ti1.a);
        config.a(fv1.class, mk1.a);
        config.a(iz1.class, lr1.a);
        config.a(du1.class, ri1.a);
        config.a(cu1.class, pi1.a);
        config.a(lx1.class, eo1.a);
        config.a(t02.class, xj1.a);
        config.a(bv1.class, dk1.a);
        config.a(ru1.class, vj1.a);
        config.a(mx1.class, fo1.a);
        config.a(dz1.class, fr1.a);
        config.a(gz1.class, hr1.a);
        config.a(cz1.class, dr1.a);
        config.a(fw1.class, xl1.a);
        config.a(s02.class, hh1.a);
        config.a(gw1.class, zl1.a);
        config.a(ux1.class, vo1.a);
        config.a(xx1.class, bp1.a);
        config.a(wx1.class, zo1.a);
        config.a(vx1.class, xo1.a);
        config.a(jy1.class, tp1.a);
        config.a(ky1.class, vp1.a);
        config.a(my1.class, zp1.a);
        config.a(ly1.class, xp1.a);
        config.a(ew1.class, wl1.a);
        config.a(ny1.class, bq1.a);
        config.a(oy1.class, fq1.a);
        config.a(py1.class, hq1.a);
        config.a(qy1.class, jq1.a);
        config.a(uy1.class, pq1.a);
        config.a(ty1.class, rq1.a);
        config.a(iy1.class, lp1.a);
        config.a(jv1.class, wk1.a);
        config.a(gy1.class, pp1.a);
        config.a(cy1.class, np1.a);
        config.a(hy1.class, rp1.a);
        config.a(hz1.class, jr1.a);
        config.a(e02.class, ws1.a);
        config.a(kt1.class, rh1.a);
        config.a(ht1.class, nh1.a);
        config.a(gt1.class, lh1.a);
        config.a(it1.class, ph1.a);
        config.a(nt1.class, vh1.a);
        config.a(mt1.class, th1.a);
        config.a(ot1.class, xh1.a);
        config.a(vt1.class, zh1.a);
        config.a(wt1.class, bi1.a);
        config.a(xt1.class, gi1.a);
        config.a(yt1.class, ii1.a);
        config.a(nd1.class, zg1.a);
        config.a(rd1.class, dh1.a);
        config.a(pd1.class, bh1.a);
        config.a(hv1.class, sk1.a);
        config.a(gu1.class, xi1.a);
        config.a(la1.class, wd1.a);
        config.a(ja1.class, ae1.a);
        config.a(pu1.class, rj1.a);
        config.a(pa1.class, ce1.a);
        config.a(na1.class, ee1.a);
        config.a(mb1.class, af1.a);
        config.a(lb.class, cf1.a);
        config.a(ta1.class, ge1.a);
        config.a(ra1.class, ie1.a);
        config.a(bc1.class, mf1.a);
        config.a(wb1.class, of1.a);
        config.a(jc1.class, uf1.a);
        config.a(hc1.class, wf1.a);
        config.a(ld1.class, vg1.a);
        config.a(id1.class, xg1.a);
        config.a(nc1.class, yf1.a);
        config.a(lc1.class, dg1.a);
        config.a(rc1.class, fg1.a);
        config.a(pc1.class, hg1.a);
        config.a(n02.class, rr1.a);
        config.a(g02.class, zi1.a);
        config.a(k02.class, vl1.a);
        config.a(j02.class, tl1.a);
        config.a(h02.class, zj1.a);
        config.a(m02.class, pr1.a);
        config.a(l02.class, nr1.a);
        config.a(o02.class, tr1.a);
        config.a(i02.class, ok1.a);
        config.a(r02.class, zs1.a);
        config.a(q02.class, at1.a);
        config.a(p02.class, ys1.a);
        config.a(kz1.class, xr1.a);
        config.a(gv1.class, qk1.a);
        config.a(kv1.class, yk1.a);
        config.a(et1.class, jh1.a);
        config.a(cv1.class, gk1.a);
        config.a(iv1.class, uk1.a);
        config.a(qu1.class, tj1.a);
        config.a(iu1.class, dj1.a);
        config.a(ju1.class, fj1.a);
        config.a(hu1.class, bj1.a);
        config.a(ku1.class, hj1.a);
        config.a(dw1.class, rl1.a);
        config.a(cw1.class, pl1.a);
        config.a(e7.class, ud1.a);
        config.a(b02.class, ss1.a);
        config.a(d02.class, vs1.a);
        config.a(c02.class, us1.a);
        config.a(ct1.class, fh1.a);
        config.a(bu1.class, oi1.a);
        config.a(au1.class, mi1.a);
        config.a(zt1.class, ki1.a);
        config.a(ix1.class, xn1.a);
        config.a(kx1.class, bo1.a);
        config.a(jx1.class, zn1.a);
        config.a(jb1.class, we1.a);
        config.a(hb1.class, ye1.a);
        config.a(nx1.class, ho1.a);
        config.a(qx1.class, no1.a);
        config.a(ox1.class, jo1.a);
        config.a(px1.class, lo1.a);
        config.a(qb1.class, ef1.a);
        config.a(ob1.class, gf1.a);
        config.a(qz1.class, gs1.a);
        config.a(pz1.class, es1.a);
        config.a(xz1.class, ps1.a);
        config.a(zz1.class, rs1.a);
        config.a(yx1.class, dp1.a);
        config.a(by1.class, jp1.a);
        config.a(zx1.class, fp1.a);
        config.a(ay1.class, hp1.a);
        config.a(ev1.class, kk1.a);
        config.a(fc1.class, qf1.a);
        config.a(dc1.class, sf1.a);
        config.a(dv1.class, ik1.a);
        config.a(su1.class, bk1.a);
        config.a(rx1.class, po1.a);
        config.a(tx1.class, to1.a);
        config.a(sx1.class, ro1.a);
        config.a(ub1.class, if1.a);
        config.a(sb1.class, kf1.a);
        config.a(uw1.class, dn1.a);
        config.a(vw1.class, fn1.a);
        config.a(ww1.class, hn1.a);
        config.a(bb1.class, oe1.a);
        config.a(za1.class, qe1.a);
        config.a(rw1.class, ym1.a);
        config.a(sw1.class, zm1.a);
        config.a(tw1.class, bn1.a);
        config.a(xa1.class, ke1.a);
        config.a(va1.class, me1.a);
        config.a(xw1.class, jn1.a);
        config.a(yw1.class, ln1.a);
        config.a(dx1.class, nn1.a);
        config.a(ex1.class, pn1.a);
        config.a(fb1.class, se1.a);
        config.a(db1.class, ue1.a);
        config.a(nz1.class, yr1.a);
        config.a(mz1.class, as1.a);
        config.a(lv1.class, zk1.a);
        config.a(nv1.class, dl1.a);
        config.a(mv1.class, bl1.a);
        config.a(ov1.class, fl1.a);
        config.a(vy1.class, tq1.a);
        config.a(wy1.class, vq1.a);
        config.a(zc1.class, ng1.a);
        config.a(xc1.class, pg1.a);
        config.a(rz1.class, hs1.a);
        config.a(ry1.class, lq1.a);
        config.a(sy1.class, nq1.a);
        config.a(vc1.class, jg1.a);
        config.a(tc1.class, lg1.a);
        config.a(oz1.class, bs1.a);
        config.a(qw1.class, hm1.a);
        config.a(pw1.class, wm1.a);
        config.a(mw1.class, rm1.a);
        config.a(lw1.class, pm1.a);
        config.a(nw1.class, tm1.a);
        config.a(ow1.class, um1.a);
        config.a(kw1.class, nm1.a);
        config.a(hw1.class, fm1.a);
        config.a(jw1.class, lm1.a);
        config.a(iw1.class, jm1.a);
        config.a(gx1.class, tn1.a);
        config.a(nu1.class, nj1.a);
        config.a(fx1.class, rn1.a);
        config.a(hx1.class, vn1.a);
        config.a(mu1.class, lj1.a);
        config.a(ou1.class, pj1.a);
        config.a(jz1.class, vr1.a);
        config.a(yy1.class, xq1.a);
        // ErrorRethrower's a always throws, so a call to this entry's value never returns
        // normally.
        config.a(uz1.class, ErrorRethrower.INSTANCE);
        config.a(az1.class, br1.a);
        config.a(zy1.class, zq1.a);
        config.a(sz1.class, js1.a);
        config.a(dd1.class, rg1.a);
        config.a(bd1.class, tg1.a);
        config.a(tz1.class, ks1.a);
        config.a(lu1.class, jj1.a);
    }

    @Override
    public Object transform(ComponentContainer container) {
        Object found = container.get(new TypeKey(UiThreadMarker.class, Executor.class));
        // Fails fast when no executor is available.
        found.getClass();
        // A value found under the key that is not an Executor throws ClassCastException here.
        Executor executor = (Executor) found;
        // Each call wraps the executor in a new ExecutorWrapper.
        return new ExecutorWrapper(executor);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception can leave
        // getInstance without a throws clause; the RuntimeException return type exists only so
        // callers can write throw.
        throw (T) thrown;
    }
}
