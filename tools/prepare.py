#!/usr/bin/env python3
"""Prepares the build (called by Maven in generate-sources).

Copies src/main/java, less the paths listed in build-excluded.txt, to target/src-main, which is
what the compilers read. Then makes the R classes and the resource apk with Debian's aapt.

The AARs' res folders (target/aar/*/res) are patched first so that this aapt (Android 10) reads
them; R is generated for the app's package, the project's own packages that import an R and
every AAR's package; Robolectric is told where the manifest and the apk are.
"""
import glob, os, re, shutil, subprocess, sys

OWN_PACKAGES = ['com.app.base', 'com.app.common', 'com.app.callcenter', 'com.app.pass', 'com.zendelia.linphone']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def patch(res):
    for f in glob.glob(res + '/values*/*.xml'):
        s = open(f, encoding='utf-8').read(); o = s
        s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"', line)
                if a and '/>' in line:
                    if a.group(1) in seen:
                        continue
                    seen.add(a.group(1))
                out.append(line)
            return '\n'.join(out)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    for f in glob.glob(res + '/layout*/*.xml'):
        s = open(f, encoding='utf-8').read(); o = s
        s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def copy_sources(base, target):
    excluded = set()
    for line in open(os.path.join(base, 'build-excluded.txt'), encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            excluded.add(line)
    src, out = os.path.join(base, 'src/main/java'), os.path.join(target, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), base)
            if rel not in excluded:
                dest = os.path.join(out, os.path.relpath(os.path.join(d, f), src))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dest)


def numbers(base):
    """The numbers the first commit's R$*.java files give, by type and name."""
    found = {}
    for f in glob.glob(os.path.join(base, 'src/main/java/**/R$*.java'), recursive=True):
        kind = f.rsplit('R$', 1)[1][:-5]
        for m in re.finditer(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
            found.setdefault(kind, {})[m.group(1)] = int(m.group(2), 0)
    return found


def write_public(base):
    """Pins each resource that res/ defines to its R$ number (attr, anim and styleable excepted)."""
    res = os.path.join(base, 'src/main/res')
    defined = set()
    for f in glob.glob(res + '/*/*'):
        folder, name = f.split(os.sep)[-2:]
        kind = folder.split('-')[0]
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
        if f.endswith('.xml') and not name == 'public.xml':
            text = open(f, encoding='utf-8').read()
            defined.update(('id', n) for n in re.findall(r'"@\+id/(\w+)"', text))
            if kind == 'values':
                for tag, attrs in re.findall(r'<(string|color|style|dimen|item|string-array|array)\b([^>]*)>', text):
                    n = re.search(r'name="([^"]+)"', attrs)
                    t = re.search(r'type="([^"]+)"', attrs)
                    kind2 = t.group(1) if tag == 'item' and t else tag
                    if n:
                        defined.add(({'string-array': 'array'}.get(kind2, kind2), n.group(1).replace('.', '_')))
    pinned = []
    for kind, names in sorted(numbers(base).items()):
        if kind in ('attr', 'anim', 'styleable'):
            continue
        for name, value in sorted(names.items(), key=lambda kv: kv[1]):
            if (kind, name) in defined:
                if kind == 'id':
                    pinned.append('    <item type="id" name="%s" />' % name)
                pinned.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
    text = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/prepare.py: the numbers of the first commit\'s R$*.java files. -->\n<resources>\n%s\n</resources>\n' % '\n'.join(pinned)
    path = os.path.join(res, 'values', 'public.xml')
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        open(path, 'w', encoding='utf-8').write(text)


def main():
    base = sys.argv[1]
    target = os.path.join(base, 'target')
    copy_sources(base, target)
    write_public(base)
    gen = os.path.join(target, 'gen')
    os.makedirs(gen, exist_ok=True)
    packages, res_dirs = list(OWN_PACKAGES), [os.path.join(base, 'src/main/res')]
    for aar in sorted(glob.glob(os.path.join(target, 'aar', '*', ''))):
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            marker = os.path.join(aar, '.patched')
            if not os.path.exists(marker):
                patch(res)
                open(marker, 'w').close()
            res_dirs.append(res)
    apk = os.path.join(target, 'app-resources.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in res_dirs:
        cmd += ['-S', r]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zendelia.rxk\n'
                 % (os.path.join(base, 'src/main/AndroidManifest.xml'), apk))


main()
