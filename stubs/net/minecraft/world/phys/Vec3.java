// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.Vec3: an immutable point or direction.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double f_82479_; // x
    public final double f_82480_; // y
    public final double f_82481_; // z

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82546_(Vec3 o) { // subtract
        return new Vec3(f_82479_ - o.f_82479_, f_82480_ - o.f_82480_, f_82481_ - o.f_82481_);
    }

    public Vec3 m_82549_(Vec3 o) { // add
        return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_);
    }

    public Vec3 m_82520_(double x, double y, double z) { // add
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82490_(double factor) { // scale
        return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
    }

    public double m_82553_() { // length
        return Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_);
    }

    public Vec3 m_82541_() { // normalize
        double length = m_82553_();
        return length < 1.0E-4 ? ZERO : m_82490_(1 / length);
    }

    public double m_82554_(Vec3 o) { // distanceTo
        return Math.sqrt(distanceToSqr(o));
    }

    public Vec3 m_165921_(Vec3 to, double delta) { // lerp
        return m_82549_(to.m_82546_(this).m_82490_(delta));
    }

    public double distanceToSqr(Vec3 o) {
        Vec3 d = m_82546_(o);
        return d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_;
    }

    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_);
    }
}
