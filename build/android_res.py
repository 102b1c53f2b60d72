#!/usr/bin/env python3
# Android resource steps of the Maven build (Debian's aapt 1, no Android Gradle plugin here).
#   unpack AARS_DIR CLASSES_DIR RES_DIR  the AARs' classes.jar (and libs/*.jar) into CLASSES_DIR; their res/, R.txt and
#                                        package into RES_DIR/<aar>/, rewritten so that aapt 1 reads them
#   aapt RES_DIR OUT_DIR APK             links the app's res/, assets and manifest with the AARs' res/ into APK and
#                                        writes R for com.zenrovex.app and for each AAR's package, with the app's ids
import io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# classes only: the support library is here for ARouter's sake, its resources would clash with androidx's
CLASSES_ONLY = ("com.android.support", "android.arch")


def unpack(aars, classes, res_dir):
    shutil.rmtree(res_dir, ignore_errors=True)
    ids = set()
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        jar.extractall(classes, [n for n in jar.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            if name.startswith(CLASSES_ONLY) or "R.txt" not in aar.namelist():
                continue
            out = os.path.join(res_dir, name[:-4])
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            os.makedirs(out)
            with open(os.path.join(out, "package"), "w") as f:
                f.write(package)
            with open(os.path.join(out, "R.txt"), "wb") as f:
                f.write(aar.read("R.txt"))
            for entry in aar.namelist():
                if not entry.startswith("res/") or entry.endswith("/"):
                    continue
                data = aar.read(entry)
                if entry.endswith(".xml"):
                    text = data.decode("utf-8")
                    if "/values" in entry:
                        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                        text = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', text)
                        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_.]+)"', text))
                    data = text.encode("utf-8")
                path = os.path.join(out, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)
    # aapt 1 rejects an @id/x used before it is declared: declare every id the libraries use
    values = os.path.join(res_dir, "00ids", "res", "values")
    os.makedirs(values)
    with open(os.path.join(values, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")


def read_symbols(path):
    symbols = {}
    for line in open(path):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (kind, value)
    return symbols


def aapt(res_dir, out_dir, apk):
    libs = sorted(d for d in os.listdir(res_dir) if d != "00ids")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-A", "src/main/assets",
           "-S", "src/main/res", "-S", os.path.join(res_dir, "00ids", "res")]
    for lib in libs:
        if os.path.isdir(os.path.join(res_dir, lib, "res")):
            cmd += ["-S", os.path.join(res_dir, lib, "res")]
    symbols_dir = os.path.join(os.path.dirname(apk), "r-symbols")
    os.makedirs(out_dir, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)
    subprocess.run(cmd + ["-J", out_dir, "-F", apk, "--output-text-symbols", symbols_dir], check=True)
    app = read_symbols(os.path.join(symbols_dir, "R.txt"))
    written = {"com.zenrovex.app"}
    for lib in libs:
        package = open(os.path.join(res_dir, lib, "package")).read().strip()
        if package in written:
            continue
        written.add(package)
        classes = {}
        for key in read_symbols(os.path.join(res_dir, lib, "R.txt")):
            if key in app:
                kind, value = app[key]
                classes.setdefault(key[0], []).append("        public static %s %s = %s;\n" % (kind, key[1], value))
        path = os.path.join(out_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for rtype in sorted(classes):
                f.write("    public static final class %s {\n%s    }\n" % (rtype, "".join(classes[rtype])))
            f.write("}\n")


if __name__ == "__main__":
    {"unpack": unpack, "aapt": aapt}[sys.argv[1]](*sys.argv[2:])
